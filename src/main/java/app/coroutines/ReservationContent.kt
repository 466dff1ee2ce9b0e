package app.coroutines

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.app.data.immobilier.ReservationSejour
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/** A stay's booking read at the instant [maintenant] (the glue `app.form.SwitchComposableLambda` 27 restarts it). */
object ReservationContent {
    /** The booking's card (« Hôte » when [estProprietaire]), then how far its arrival is from [maintenant]. */
    @Composable @JvmStatic
    fun reservation(reservation: ReservationSejour, estProprietaire: Boolean, maintenant: Instant) = Column {
        ReservationSejourCards.ReservationCard(reservation, estProprietaire, emptyList(), false, {}, {})
        echeance(reservation, maintenant)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }

    /** « Arrivée dans n jour(s) », « Séjour en cours » or « Séjour terminé »; null when a date can't be read. */
    internal fun echeance(reservation: ReservationSejour, maintenant: Instant): String? {
        val arrivee = runCatching { LocalDate.parse(reservation.dateArrivee.take(10)) }.getOrNull() ?: return null
        val depart = runCatching { LocalDate.parse(reservation.dateDepart.take(10)) }.getOrNull() ?: return null
        val aujourdhui = maintenant.toLocalDateTime(TimeZone.currentSystemDefault()).date
        return when {
            aujourdhui < arrivee -> "Arrivée dans ${aujourdhui.daysUntil(arrivee)} jour(s)"
            aujourdhui < depart -> "Séjour en cours"
            else -> "Séjour terminé"
        }
    }
}
