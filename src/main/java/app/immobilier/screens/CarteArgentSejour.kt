/*
 * Draws a stay reservation's payment card, made of a money section followed by an escrow section.
 * Every amount is formatted with the reservation's devise through MoneyFormatter.format and shown
 * as a LigneArgent row under EnTeteCarte headings. Optional rows appear only for positive amounts,
 * while the total, the blocked escrow and the remaining escrow are always shown. payeParVoyageur
 * changes the total's label and adds the commission and the host's computed share.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.mapping.MoneyFormatter

import com.brivaro.app.data.immobilier.ReservationSejour

/**
 * Le récapitulatif financier d'un séjour : hébergement, frais, total, et
 * l'état du sequestre.
 *
 * Avec [payeParVoyageur], le total est libelle "Pay\u00e9 par le voyageur" et
 * la commission puis la part restante sont detaillees.
 */
@Composable
internal fun CarteArgentSejour(reservation: ReservationSejour, payeParVoyageur: Boolean) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            EnTeteCarte("Paiement")
            // takeIf turns zero or negative into null, so the accommodation row is skipped in that
            // case as well as when no discounted price exists.
            val apresRemise = reservation.prixApresRemise?.takeIf { it > 0 }
            apresRemise?.let { LigneArgent("H\u00e9bergement", MoneyFormatter.format(it, reservation.devise)) }
            if (reservation.fraisMenage > 0) {
                LigneArgent("Frais de m\u00e9nage", MoneyFormatter.format(reservation.fraisMenage, reservation.devise))
            }
            if (reservation.fraisService > 0) {
                LigneArgent("Frais de service", MoneyFormatter.format(reservation.fraisService, reservation.devise))
            }
            // Always shown, even when zero, as prixTotal.
            LigneArgent(
                if (payeParVoyageur) "Pay\u00e9 par le voyageur" else "Total pay\u00e9",
                MoneyFormatter.format(reservation.prixTotal, reservation.devise),
                fort = true,
            )
            if (payeParVoyageur) {
                if (reservation.commission > 0) {
                    LigneArgent("Commission Zorvani", MoneyFormatter.format(reservation.commission, reservation.devise))
                }
                // Share equals prixTotal minus fraisService minus commission, so fraisMenage stays
                // in it; for example, 500 total with 40 service and 60 commission gives 400.
                // Commission is subtracted even when its row is hidden.
                LigneArgent(
                    "Votre part",
                    MoneyFormatter.format(
                        reservation.prixTotal - reservation.fraisService - reservation.commission,
                        reservation.devise,
                    ),
                )
            }
            EnTeteCarte("S\u00e9questre", Modifier.padding(top = 6.dp))
            // Blocked escrow is shown even at zero, unlike the released and refunded rows below.
            LigneArgent("Bloqu\u00e9 \u00e0 la demande", MoneyFormatter.format(reservation.sequestreBloque, reservation.devise))
            if (reservation.sequestreVerseHote > 0) {
                LigneArgent("Vers\u00e9 \u00e0 l'h\u00f4te", MoneyFormatter.format(reservation.sequestreVerseHote, reservation.devise))
            }
            if (reservation.sequestreRembourse > 0) {
                LigneArgent("Rendu au voyageur", MoneyFormatter.format(reservation.sequestreRembourse, reservation.devise))
            }
            if (reservation.sequestreVersePlateforme > 0) {
                LigneArgent(
                    "Frais et commission", MoneyFormatter.format(reservation.sequestreVersePlateforme, reservation.devise),
                )
            }
            // Read from the reservation as given, not computed here from the rows above.
            LigneArgent("Reste au s\u00e9questre", MoneyFormatter.format(reservation.resteAuSequestre, reservation.devise))
        }
    }
}
