/*
 * Renders the header of a stay reservation inside a Box: the title with a status badge, the
 * address, the viewer's role and the other party's name. It then shows notices tied to the status.
 * A pending request shows its reply deadline or, once that deadline has passed, an expiry warning.
 * A dispute shows the escrow balance that stays blocked, and a ruled dispute shows a pointer to
 * the decision. The traveller's message comes last.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.mapping.MoneyFormatter
import app.theme.colors
import app.ui.composables.ComposeStateHelper
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.dateHeureSejour
import com.brivaro.app.domain.immobilier.instantSejour
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * The caller supplies currentTime, and the deadline check compares against it only, so the expiry
 * notice changes only when a new instance is built with a later time.
 */
class SejourHeaderBlock(
    private val reservation: ReservationSejour,
    private val isHost: Boolean,
    private val currentTime: Instant,
) {
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null title falls back to the generic label, so the row always has text.
                val title = reservation.bienTitre ?: "Logement"
                val titleColor = colors().title
                // The weight of 1f makes the title take the free width, which pushes the status
                // badge to the row's end.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = titleColor,
                    fontWeight = FontWeight.Bold,
                )
                SejourComponents.showStatutBadge(reservation.statut)
            }

            // Null parts are dropped before joining, so an address of null with quartier and
            // region set gives "quartier, region". When all three are null the result is empty and
            // the line is hidden.
            val adresse = listOf(
                reservation.bienAdresse,
                reservation.bienQuartier,
                reservation.bienRegion,
            ).filterNotNull().joinToString(", ").takeIf { it.isNotBlank() }
            val subtitleColor = colors().subtitle
            if (null != adresse) {
                Text(
                    text = adresse,
                    color = subtitleColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The wording follows isHost only and is independent of the status.
            val role = if (isHost) "Vous êtes l'hôte" else "Vous êtes le voyageur"
            Text(
                text = role,
                color = subtitleColor,
                style = MaterialTheme.typography.labelSmall,
            )

            // Each side sees the other party: a host sees the traveller, and a traveller sees the
            // host.
            if (isHost) {
                // The parts present are joined; with none (or blank ones) the blank check hides
                // the label.
                val voyageur = listOfNotNull(reservation.voyageurPrenom, reservation.voyageurNom)
                    .joinToString(" ")
                    .takeIf { it.isNotBlank() }
                if (null != voyageur) {
                    AideSecuriteSignalerContent.showLabeledValue("Voyageur", voyageur)
                }
            } else {
                // The same rule applies here: first name then last name, space separated, with a
                // lone part shown by itself.
                val hote = listOfNotNull(
                    reservation.proprietairePrenom,
                    reservation.proprietaireNom,
                ).joinToString(" ").takeIf { it.isNotBlank() }
                if (null != hote) {
                    AideSecuriteSignalerContent.showLabeledValue("Hôte", hote)
                }
            }

            // La demande expire si l'hôte ne répond pas avant `reponseAvant` : le voyageur est alors
            // remboursé intégralement. On rappelle l'échéance tant qu'elle n'est pas passée, et on
            // signale l'expiration une fois le délai dépassé.
            if (reservation.statut == "demandee") {
                // When the deadline can't be read as an instant, no reminder or warning is shown
                // at all.
                val echeance = instantSejour(reservation.reponseAvant)
                if (null != echeance) {
                    // The comparison is strict, so at exactly the deadline the reminder is still
                    // shown rather than the expiry warning.
                    if (currentTime > echeance) {
                        ComposeStateHelper.showWarning("Le délai de réponse est passé : la demande expire et le voyageur est remboursé intégralement depuis le séquestre.")
                    } else {
                        if (isHost) {
                            // The deadline is formatted in the device's default time zone, so two
                            // devices in different zones show different clock times.
                            AideSecuriteSignalerContent.showMessage("Répondez avant le ${dateHeureSejour(echeance, TimeZone.currentSystemDefault())}.")
                        } else {
                            AideSecuriteSignalerContent.showMessage("L'hôte a jusqu'au ${dateHeureSejour(echeance, TimeZone.currentSystemDefault())} pour répondre.")
                        }
                    }
                }
            }

            // Litige ouvert : on le signale à l'hôte et au voyageur, et on rappelle que ce qui
            // reste au séquestre y demeure bloqué jusqu'à la décision d'un administrateur.
            if (reservation.statut == "litige") {
                // The escrow balance is formatted with the reservation's own currency.
                AideSecuriteSignalerContent.showMessage("Un litige est ouvert sur ce séjour : ce qui reste au séquestre (${MoneyFormatter.format(reservation.resteAuSequestre, reservation.devise)}) y demeure bloqué jusqu'à la décision d'un administrateur de Kalvora.")
            }

            // Litige tranché : on signale l'issue, le détail de la décision s'affiche plus bas.
            if (reservation.statut == "tranchee") {
                AideSecuriteSignalerContent.showMessage("Le litige de ce séjour a été tranché par Kalvora : la décision figure plus bas.")
            }

            // A null or blank message skips the section entirely.
            reservation.messageVoyageur?.takeIf { it.isNotBlank() }?.let { message ->
                SejourComponents.showLongText("Message du voyageur", message)
            }
        }
    }
}
