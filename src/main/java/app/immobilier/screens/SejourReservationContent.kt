/*
 * Lays out the reservation screen for one stay as a single scrolling column. Banners from
 * SejoursUiState sit on top, followed by a loader, an empty message, or the reservation's cards.
 * The reservation comes in as a parameter, separate from the UI state, and whether it is null
 * decides the branch. When present, it is shown as a fixed sequence of cards, then a reporting
 * section wired to SejoursViewModel, then optional review and gestes blocks that depend on status,
 * canCancel and the current time.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SejoursUiState
import app.feature.immobilier.SejoursViewModel
import app.immobilier.components.ReservationConditionsCard
import app.immobilier.components.ReservationLogementCard
import app.immobilier.components.ReservationMontantCard
import app.immobilier.components.ReservationParticipantsCard
import app.immobilier.components.ReservationStatutCard
import app.immobilier.components.SejourSignalementSection
import app.ui.components.AppCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.MessageBanner
import com.brivaro.app.data.immobilier.ReservationSejour
import kotlinx.datetime.Instant

/** Contenu de l'écran de réservation d'un séjour. */
@Composable
internal fun SejourReservationContent(
    padding: PaddingValues,
    reservation: ReservationSejour?,
    editable: Boolean,
    now: Instant,
    canCancel: Boolean,
    viewModel: SejoursViewModel,
    placeId: String,
    uiState: State<SejoursUiState>,
    selectedGeste: MutableState<String?>,
) {
    // The first padding keeps the column clear of the caller's insets. The 16.dp padding applies
    // inside the scroll area, with 12.dp between children.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both banners are drawn before the when, so they appear in every branch, including while
        // loading.
        uiState.value.message?.let { MessageBanner(it) }
        uiState.value.errorMessage?.let { ErrorBanner(it) }
        when {
            uiState.value.isLoading && reservation == null ->
                LoadingIndicator(contentDescription = "Chargement de la réservation…")

            reservation == null -> {
                // Sans erreur affichée, la réservation est simplement absente.
                if (uiState.value.errorMessage == null) {
                    // Skipped when an error is set, because the ErrorBanner above already covers
                    // the missing reservation.
                    EmptyState(message = "Réservation introuvable")
                }
            }

            else -> {
                ReservationStatutCard(reservation, editable, now)
                ReservationLogementCard(reservation)
                ReservationParticipantsCard(reservation, editable)
                ReservationMontantCard(reservation)
                ReservationConditionsCard(reservation)
                // The last two lambdas capture this reservation, so cancelling or confirming acts
                // on the instance currently displayed.
                SejourSignalementSection(
                    reservation,
                    editable,
                    canCancel,
                    uiState.value,
                    viewModel::commencerSignalement,
                    viewModel::changerVersion,
                    { viewModel.cancelSejour(reservation) },
                    { viewModel.confirmerSejour(reservation) },
                )
                // The review block appears only for a finished stay (statut "terminee") and only
                // when canCancel is also true.
                if (reservation.statut == "terminee" && canCancel) {
                    SejourAvisSection(reservation.id, editable)
                }
                // Recomputed on every composition from the given now, so the gestes offered follow
                // the time passed in. An empty result hides the whole card.
                val etapes = gestesDisponibles(reservation, placeId, now)
                if (etapes.isNotEmpty()) {
                    AppCard {
                        SejourGestesList(etapes, editable, uiState.value, selectedGeste)
                    }
                }
            }
        }
    }
}
