/*
 * Draws one expedition's trip card: a header row with the route and status, then lines for the
 * departure date, capacity and price per kilo, and a send button. It reads only the given
 * ExpeditionLogistics and passes button taps to onSendParcel. Because it is a BoxScope extension,
 * callers must place it inside a Box.
 */
package logistics.screens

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

import app.coroutines.DateFormatter
import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import app.ui.components.BrivaroButtons

import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.domain.common.Currency

@Composable
internal fun BoxScope.TripCardContent(logistics: ExpeditionLogistics, onSendParcel: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1f gives the route all the width left over, so the status label stays at the
            // end of the row.
            Text(
                text = "${logistics.villeDepart} → ${logistics.villeArrivee}",
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
                color = AppColors.colors().primaryText,
            )
            Text(
                text = statusLabel(logistics.statut),
                style = MaterialTheme.typography.labelMedium,
                color = AppColors.colors().statusText,
            )
        }
        // When DateFormatter.format returns null, the raw dateDepart text is shown unchanged.
        val dateLabel = DateFormatter.format(logistics.dateDepart) ?: logistics.dateDepart
        Text(
            text = "Départ : $dateLabel",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.colors().mutedText,
        )
        // Shows the remaining capacity over the total, e.g. "40 kg libres sur 100 kg", then the
        // price per kilo formatted in GNF.
        Text(
            text = "${logistics.capaciteRestanteKg} kg libres sur ${logistics.capaciteKg} kg · ${CurrencyFormatter.format(logistics.prixParKg, Currency.GNF)} le kg",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.colors().mutedText,
        )
        // The send button appears only when statut is exactly "ouverte"; any other status leaves
        // the card with no action.
        if (logistics.statut == "ouverte") {
            BrivaroButtons.PrimaryButton(text = "Envoyer un colis", onClick = onSendParcel, fillMaxWidth = true)
        }
    }
}
