package app.commun

import androidx.compose.runtime.Composable
import app.localisation.AutorisationLocalisation
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import location.Address
import location.LocationState
import location.rememberLocationState

/** La position de l'appareil telle que la carte la lit, sur [LocationState]. */
class EtatLocalisation(private val etat: LocationState) {
    val position: Address? get() = etat.position
    val autorisation: AutorisationLocalisation? get() = etat.status
    val estDisponible: Boolean get() = etat.isLocated()
    val message: String? get() = etat.message()
    fun demander() = etat.request()
}

@Composable
fun rememberEtatLocalisation(): EtatLocalisation = EtatLocalisation(rememberLocationState())

/** Le jour en cours dans [zone]. */
fun dateDuJour(zone: TimeZone): LocalDate = Clock.System.now().toLocalDateTime(zone).date
