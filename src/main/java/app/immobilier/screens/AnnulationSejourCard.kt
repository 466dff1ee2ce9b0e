/*
 * Shows the cancellation section of a stay booking. It lists the policy label, then the policy
 * rule followed by a fixed note about bookings the host has not confirmed yet, then the
 * cancellation reason when one applies. All text comes from the reservation passed in, and the
 * policy strings come from extension functions on annulationPolitique.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.libellePolitique
import com.brivaro.app.domain.immobilier.reglePolitiqueAnnulation

/** Annulation selon la politique de l'hôte. */
internal class AnnulationSejourCard(private val reservation: ReservationSejour) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SectionTitle("Annulation")
            InfoRow(
                "Politique",
                reservation.annulationPolitique.libellePolitique()
            )
            // The fixed sentence begins with a space because it is appended directly after the
            // rule text.
            HintText(
                reservation.annulationPolitique.reglePolitiqueAnnulation() +
                    " Tant que l'hôte n'a pas confirmé, une annulation rend tout au voyageur."
            )
            // Le motif n'est affiché que pour une réservation refusée, expirée ou annulée.
            reservation.motifAnnulation
                ?.takeIf {
                    // Blank reasons are skipped. The status must match one of the three lowercase
                    // values exactly, so a "confirmee" booking that has a reason shows nothing.
                    !it.isBlank() &&
                        reservation.statut in setOf("refusee", "expiree", "annulee")
                }
                ?.let { showLongText("Motif", it) }
        }
    }
}
