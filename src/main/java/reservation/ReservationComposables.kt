package reservation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.SecondaryButton
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import com.brivaro.app.data.booking.Reservation

/** A booking's card (the glue `app.feature.ads.DispatchComposable` 18 restarts it). */
object ReservationComposables {
    /** The service, the resource, the dates, the status and the amount; a tap runs [onClick], « Annuler » [onAnnuler]. */
    @Composable
    @JvmStatic
    fun ReservationCard(reservation: Reservation, onClick: () -> Unit, onAnnuler: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(reservation.prestation, fontWeight = FontWeight.SemiBold)
            Text(reservation.ressource, color = AppColors.current().textSecondary)
            Text("${reservation.debut} – ${reservation.fin}", style = MaterialTheme.typography.bodySmall)
            Text("${reservation.statut} · ${formatMontant(reservation.montantGnf)}", style = MaterialTheme.typography.labelMedium)
            SecondaryButton("Annuler", onAnnuler)
        }
}
