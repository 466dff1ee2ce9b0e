/*
 * Renders the body of the real-estate alerts screen from the current AlerteState: error and info
 * banners first, then either the new-alert panel or a button that opens it, then a loading
 * indicator, an empty-state message or one clickable card per alert. The caller owns
 * showNouvelleAlerte and filtreState. This class flips the panel flag and hands filtreState to
 * every card. Creating an alert goes through alertesModel.creerAlerte.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.AlerteState
import app.feature.immobilier.AlertesViewModel
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.alertes.PanelLambda
import feature.wallet.screens.ErrorBanner
import app.feature.wallet.screens.InfoBanner

internal class AlertesImmobilierContent(
    val alertesModel: AlertesViewModel,
    val alertesState: State<AlerteState>,
    val showNouvelleAlerte: MutableState<Boolean>,
    val filtreState: MutableState<String>
) {

    @Composable
    operator fun invoke(values: PaddingValues) {
                // The scaffold insets are applied outside the scroll container and the 16 dp
                // padding inside it, so the scrolling content keeps its own margin within the
                // insets.
                val mod = Modifier.fillMaxSize().padding(values).verticalScroll(rememberScrollState()).padding(16.dp)
                Column(mod, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    alertesState.value.erreur?.let { ErrorBanner(it) }
                    alertesState.value.info?.let { InfoBanner(it) }
                    if (showNouvelleAlerte.value) {
                        // The panel gets the saving flag, a dismiss callback and a submit callback
                        // that receives the alert name and its criteria.
                        PanelLambda(
                            alertesState.value.enregistrementEnCours,
                            { showNouvelleAlerte.value = false },
                            { nom, criteres ->
                                alertesModel.creerAlerte(nom, criteres)
                                // The panel closes as soon as creerAlerte returns, not after the
                                // save finishes. Any failure reaches the user only through the
                                // erreur banner.
                                showNouvelleAlerte.value = false
                            }
                        )
                    } else {
                        PrimaryButton("Nouvelle alerte", { showNouvelleAlerte.value = true }, fullWidth = true)
                    }
                    // The spinner replaces the list only while nothing is loaded yet, so a reload
                    // keeps the alerts already shown on screen.
                    if (alertesState.value.chargement && alertesState.value.alertes.isEmpty()) {
                        LoadingIndicator(message = "Chargement des alertes…")
                    } else if (alertesState.value.alertes.isEmpty() && alertesState.value.info == null) {
                        EmptyState(
                            Icons.Outlined.NotificationsActive,
                            "Aucune alerte",
                            "Créez une alerte pour être prévenu dès qu'une annonce correspond à votre recherche."
                        )
                    } else {
                        for (alerte in alertesState.value.alertes) {
                            // A fresh AlerteCardContent is built on every recomposition and
                            // invoked with the card's own content scope.
                            ClickableCard { AlerteCardContent(alerte, alertesModel, filtreState)(this) }
                        }
                    }
                }
    }
}
