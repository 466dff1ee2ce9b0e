package app.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.immobilier.screens.LIBELLES_STATUT
import app.immobilier.screens.formatDate
import app.immobilier.screens.libelleGeste
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.GesteSejour

/** A stay's reservation in a list, which the restart lambda `app.ui.form.ComposableSwitchLambda` 6 draws again. */
object ReservationSejourCards {
    /**
     * [reservation]'s status (« Hôte » first when it is mine to host, [estProprietaire]), dates and total;
     * a tap runs [onClick]. Below, a button for each of the [gestes] open to me hands it to [onGeste];
     * none while [enCours].
     */
    @Composable
    @JvmStatic
    fun ReservationCard(
        reservation: ReservationSejour, estProprietaire: Boolean, gestes: List<GesteSejour>, enCours: Boolean,
        onClick: () -> Unit, onGeste: (GesteSejour) -> Any?,
    ) = ClickableCard(onClick = onClick) {
        Text((if (estProprietaire) "Hôte · " else "") + (LIBELLES_STATUT[reservation.statut] ?: reservation.statut), style = MaterialTheme.typography.titleSmall, color = AppColors.current().primary)
        Text("${formatDate(reservation.dateArrivee)} → ${formatDate(reservation.dateDepart)} · ${reservation.nombreNuits} nuit(s)")
        Text("Total : " + MoneyFormatter.format(reservation.prixTotal, reservation.devise))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            gestes.forEach { geste -> TextButton(onClick = { onGeste(geste) }, enabled = !enCours) { Text(libelleGeste(geste)) } }
        }
    }
}
