/*
 * Three composable content holders draw parts of larger screens from captured values.
 * ScreenSlotLambda shows the map selection panel only while a selection exists and wires the
 * close, navigation and hide callbacks. IncidentActionsLambda emits one button per next incident
 * status plus an optional cancel button. DevisItemLambda passes two text field states and the
 * loading flag to the delivery quote section. Callbacks are wrapped in remember, so the same
 * instances survive recompositions until their keys change.
 */
package app.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.feature.immobilier.IncidentActionState
import app.feature.immobilier.IncidentCancelLabel
import app.feature.immobilier.IncidentsUiState
import cafe.adriel.voyager.navigator.Navigator
import callbacks.BoundCallback
import com.brivaro.app.data.immobilier.IncidentLocation
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.domain.immobilier.statutsSuivantsIncident
import fieldactions.FieldsAction
import navigation.NavigatorCallback
import restaurant.LivraisonDevisSection
import restaurant.RestaurantUiState
import routing.PushCallback
import stateactions.StateSetter

/** Panneau de la sélection courante sur la carte. */
class ScreenSlotLambda(
    private val selection: SelectionCarte?,
    private val viewModel: CarteViewModel,
    private val annonces: List<*>,
    private val onSelect: (Any?) -> Unit,
    private val navigator: Navigator,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val current = selection
        // With no selection nothing is emitted and no callbacks are remembered.
        if (current != null) {
            // Each callback is keyed on the viewModel or navigator it wraps, so a new instance is
            // created only when that object changes; onSelect is passed through unchanged.
            val onClose = remember(viewModel) { SelectionCloseAction(viewModel, 3) }
            val onOpen = remember(navigator) { NavigatorCallback(navigator, 3) }
            val onPush = remember(navigator) { PushCallback(navigator, 16) }
            val onPushOther = remember(navigator) { PushCallback(navigator, 17) }
            // The bound reference is remembered so the panel receives the same callback instance
            // across recompositions.
            val onHide = remember(viewModel) { viewModel::masquerAnnonceur }
            SelectionCartePanel(
                current,
                viewModel,
                annonces,
                onClose,
                onSelect,
                onOpen,
                onPush,
                onPushOther,
                onHide,
            )
        }
    }
}

/** Boutons de changement de statut d'un incident. */
class IncidentActionsLambda(
    private val onCancel: () -> Unit,
    private val incident: IncidentLocation,
    private val uiState: IncidentsUiState,
    private val actionState: IncidentActionState,
    private val onStatut: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // One button per status returned for the current status; an empty result leaves at most
        // the cancel button.
        for (statut in statutsSuivantsIncident(incident.statut)) {
            // Keyed on both onStatut and statut so each button keeps a callback bound to its own
            // status.
            val onClick = remember(onStatut, statut) { BoundCallback(6, statut, onStatut) }
            // Every button here is disabled while a submission is in progress.
            TextButton(onClick = onClick, enabled = !actionState.isSubmitting) {
                Text(text = statut)
            }
        }
        // Cancel requires canCancel and a status of "signale" or "en_cours"; with canCancel true
        // and any other status, no cancel button appears.
        if (uiState.canCancel && (incident.statut == "signale" || incident.statut == "en_cours")) {
            TextButton(onClick = onCancel, enabled = !actionState.isSubmitting) {
                IncidentCancelLabel()
            }
        }
    }
}

/** Section devis et adresse de livraison. */
class DevisItemLambda(
    private val devis: DevisCommande,
    private val adresse: AdresseLivraisonRequest?,
    private val primaryField: MutableState<String>,
    private val secondaryField: MutableState<String>,
    private val uiState: State<RestaurantUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val primaryValue = primaryField.value
        // remember without keys creates the setter once and keeps it even if a different
        // primaryField is passed later; the same holds for the fields action.
        val onPrimaryChange = remember { StateSetter(8, primaryField) }
        val secondaryValue = secondaryField.value
        val isLoading = uiState.value.isLoading
        // Only the presence of an address reaches the section, not the address itself.
        val hasAdresse = adresse != null
        val onFieldsAction = remember { FieldsAction(primaryField, secondaryField, 20) }
        LivraisonDevisSection(
            primaryValue,
            onPrimaryChange,
            secondaryValue,
            devis,
            isLoading,
            hasAdresse,
            onFieldsAction,
        )
    }
}
