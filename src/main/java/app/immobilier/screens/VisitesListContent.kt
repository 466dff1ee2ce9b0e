/*
 * Builds the visits screen body in a padded, scrolling column from a visits state and a separate
 * pending message. Both error texts appear as banners on top; below them comes one of a loader, an
 * empty state or the visit cards. Each card gets the URI handler and the same pending-message
 * state.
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
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import paymentsheet.ui.ActionHandler
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.feature.immobilier.VisitesState
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner

/** Corps de l'écran « Mes visites » : bandeaux d'erreur, chargement, état vide ou liste
 * des demandes de visite. */
internal class VisitesListContent(
    private val visitesState: State<VisitesState>,
    private val pendingMessage: MutableState<String?>,
    private val navigator: Navigator,
    private val uriHandler: UriHandler,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) { Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        visitesState.value.errorMessage?.let { ErrorBanner(it) }
        pendingMessage.value?.let { ErrorBanner(it) }

        when {
            // The loader replaces the list only when nothing is loaded yet; during a refresh with
            // visits already present, the list stays visible.
            visitesState.value.isLoading && visitesState.value.visites.isEmpty() ->
                LoadingIndicator(message = "Chargement…")
            // The empty state also requires no error: if a first load fails, the else branch draws
            // no cards and only the banner shows.
            visitesState.value.visites.isEmpty() && visitesState.value.errorMessage == null ->
                EmptyState(
                    icon = Icons.Outlined.EventAvailable,
                    title = "Aucune demande de visite",
                    message = "Demandez une visite depuis la fiche d'un bien : le propriétaire la confirmera.",
                )
            else -> visitesState.value.visites.forEach { visite ->
                val ouvrirBien = remember(navigator, visite) { ActionHandler(23, navigator, visite) }
                // The handler is remembered per navigator and visit, so recomposition reuses it
                // until either changes.
                ClickableCard(onClick = ouvrirBien) {
                    // The card's own scope is passed on as the content's receiver argument.
                    VisiteCardContent(visite, uriHandler, pendingMessage).invoke(this)
                }
            }
        }
    }

    }
}
