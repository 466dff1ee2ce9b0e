/*
 * Draws « Mes dossiers » from a DossiersUiState: an optional error banner with a retry button,
 * then a loader, an empty notice or one card per acquisition file. Tapping a card pushes that
 * file's DossierAcquisitionScreen. Retry calls the view model's charger and is disabled while
 * enCours is true, so a reload cannot be started twice. Which branch shows depends on estCharge,
 * erreur and whether the list is empty, checked in that order.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossiersUiState
import app.feature.immobilier.MesDossiersImmobilierViewModel
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.SecondaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.immobilier.STATUTS_DOSSIER
import com.brivaro.app.domain.immobilier.libelleImmo
import feature.wallet.screens.ErrorBanner

/** « Mes dossiers »: each of my acquisition files with its property, status and step. */
@Composable
fun MesDossiersBodyContent(uiState: DossiersUiState, vm: MesDossiersImmobilierViewModel, navigator: Navigator, uriHandler: UriHandler, padding: PaddingValues) {
    // The scaffold insets are applied before the scroll, and the 16dp margin after it, so the
    // margin scrolls along with the cards.
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        uiState.erreur?.let { ErrorBanner(it); SecondaryButton("Réessayer", vm::charger, enabled = !uiState.enCours, fullWidth = true) }
        when {
            // The loader shows only before the first load and only while there is no error; with
            // an error, the banner above stands alone.
            !uiState.estCharge && uiState.erreur == null -> LoadingIndicator(text = "Chargement…")
            // With no files, the empty notice shows only when there is no error. An error on an
            // empty list therefore leaves just the banner and retry.
            uiState.dossiers.isEmpty() -> if (uiState.erreur == null) EmptyState(title = "Aucun dossier", subtitle = "Quand une vente est acceptée, son dossier apparaît ici.")
            else -> uiState.dossiers.forEach { d ->
                ClickableCard(onClick = { navigator.push(DossierAcquisitionScreen(d.id)) }) {
                    // The title falls back from the property title to the reference, then to «
                    // Dossier ».
                    Text(d.bienTitre ?: d.reference ?: "Dossier")
                    // libelleImmo turns the status key into its label from STATUTS_DOSSIER.
                    InfoRow("Statut", STATUTS_DOSSIER.libelleImmo(d.statut))
                    d.etapeCourante?.let { InfoRow("Étape", it) }
                    // The reference is repeated as a hint even when it already serves as the
                    // title.
                    d.reference?.let { HintText(it) }
                }
            }
        }
    }
}
