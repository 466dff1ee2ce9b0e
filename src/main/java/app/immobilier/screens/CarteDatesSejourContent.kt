/*
 * Builds a composable block, with a BoxScope receiver, that lists a stay reservation's details in
 * a left-aligned column spaced 6 dp apart. Arrival and departure each join a short date with an
 * optional time. Nights and guests print as plain numbers. Recorded arrival and departure instants
 * add a row only when present, formatted in the device's current time zone.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.dateHeureSejour
import com.brivaro.app.domain.immobilier.heureSejour
import com.brivaro.app.domain.immobilier.instantSejour
import kotlinx.datetime.TimeZone

// Contenu de la carte des dates du séjour : arrivée, départ, nuits, voyageurs et horodatages enregistrés.
internal fun carteDatesSejourContent(
    reservation: ReservationSejour,
): @Composable BoxScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TitreSection("Séjour")
        // listOfNotNull drops any null part and joinToString puts one space between the rest, so
        // with no arrival time the row holds just the date rather than a dangling "dès".
        LigneInfo(
            "Arrivée",
            listOfNotNull(
                dateCourte(reservation.dateArrivee),
                heureSejour(reservation.heureArrivee)?.let { "dès $it" },
            ).joinToString(" "),
        )
        LigneInfo(
            "Départ",
            listOfNotNull(
                dateCourte(reservation.dateDepart),
                heureSejour(reservation.heureDepart)?.let { "avant $it" },
            ).joinToString(" "),
        )
        LigneInfo("Nuits", reservation.nombreNuits.toString())
        LigneInfo("Voyageurs", reservation.nombreVoyageurs.toString())
        // These rows appear only when instantSejour returns non-null, and the time zone is read
        // again from the system on each composition.
        instantSejour(reservation.arriveeLe)?.let {
            LigneInfo("Arrivée enregistrée", dateHeureSejour(it, TimeZone.currentSystemDefault()))
        }
        instantSejour(reservation.departLe)?.let {
            LigneInfo("Départ enregistré", dateHeureSejour(it, TimeZone.currentSystemDefault()))
        }
    }
}
