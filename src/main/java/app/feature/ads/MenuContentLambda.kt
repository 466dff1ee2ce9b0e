/*
 * Builds the two entries of an ad's options dropdown and the reservation button. Each menu entry
 * first collapses the menu, then launches a ConnectionCheckJob in the caller's scope, so results
 * arrive later through the MutableState holders passed in. The button derives its label, loading
 * and enabled state from the reservation state and from the slot and motif holders.
 */
package app.feature.ads

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.presentation.ConsultationsState
import domain.ReservationContext
import app.presentation.SanteViewModel
import com.brivaro.app.data.repositories.MedecinSante
import app.ui.components.PrimaryButton
import app.ads.api.AdsApiClient

/**
 * Contenu du menu déroulant des options d'une annonce : deux entrées qui
 * ferment le menu puis lancent un appel à l'API pour l'annonce.
 */
@Composable
internal fun ColumnScope.OptionsAnnonceMenuItems(
    scope: CoroutineScope,
    repository: AdsApiClient,
    annonceId: String,
    onSuccess: () -> Unit,
    expanded: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    secondLabel: String,
    errorMessage: MutableState<String?>,
) {
    DropdownMenuItem(
        text = { MenuBarItemContent("Filtrer") },
        onClick = remember(scope, repository, annonceId) {
            {
                expanded.value = false
                // The first entry gives an empty success callback and sends any failure text into
                // statusMessage rather than errorMessage.
                scope.launch { ConnectionCheckJob(repository, annonceId, {}, statusMessage).run() }
            }
        }
    )
    DropdownMenuItem(
        text = { MenuBarItemContent(secondLabel) },
        onClick = remember(scope, repository, annonceId, onSuccess) {
            {
                expanded.value = false
                // The second entry differs from the first only by forwarding the caller's
                // onSuccess and reporting failures into errorMessage.
                scope.launch { ConnectionCheckJob(repository, annonceId, onSuccess, errorMessage).run() }
            }
        }
    )
}

/**
 * CTA primaire : « Réserver la consultation ».
 *
 * Le bouton n'est actif que lorsque le créneau et le motif sont renseignés ;
 * pendant la réservation il affiche « Réservation… ».
 */
@Composable
internal fun LazyItemScope.ReserverConsultationItem(
    medecin: MedecinSante,
    viewModel: SanteViewModel,
    reservationContext: ReservationContext,
    state: State<ConsultationsState>,
    reservationError: MutableState<String?>,
    selectedSlot: MutableState<String?>,
    motif: MutableState<String>,
    showConfirmation: MutableState<Boolean>,
) {
    // The isReserving flag drives both this label and the button's loading indicator.
    val ctaLabel = if (state.value.isReserving) "Réservation…" else "Réserver la consultation"
    // The lambda reads selectedSlot and motif at click time, so the current values are sent even
    // though it is remembered only per doctor, view model and context.
    val onClick = remember(medecin, viewModel, reservationContext) {
        {
            // Clears the previous error before a new attempt.
            reservationError.value = null
            viewModel.reserverConsultation(medecin, selectedSlot.value.orEmpty(), motif.value, reservationContext) {
                showConfirmation.value = true
            }
        }
    }
    val slot = selectedSlot.value
    // Enabled only for a non-null, non-blank slot and a non-blank motif; for example, slot "10:00"
    // with motif "  " stays disabled.
    PrimaryButton(
        text = ctaLabel,
        onClick = onClick,
        loading = state.value.isReserving,
        enabled = slot != null && slot.isNotBlank() && motif.value.isNotBlank(),
        fullWidth = true
    )
}
