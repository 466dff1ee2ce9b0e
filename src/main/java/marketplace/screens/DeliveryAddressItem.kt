/*
 * Shows an order's delivery address as one rounded card row, with a tinted location icon on the
 * left and a column holding a small label above the address text. The address comes from the
 * receiver Commande's adresseLivraison, and a fixed placeholder text is shown when it is null.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.domain.marketplace.Commande

@Composable
internal fun Commande.DeliveryAddressItem() {
    // Modifier order matters here: clip comes before background so the colour is painted inside
    // the small shape, and padding comes after background so the 16dp inset stays inside the
    // coloured card.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(AppShapes.small)
            .background(AppColors.palette().cardBackground)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.palette().accent
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "Adresse de livraison",
                style = MaterialTheme.typography.labelMedium,
                color = AppColors.palette().textSecondary
            )
            Text(
                text = adresseLivraison ?: "Non renseignee",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.palette().textPrimary
            )
        }
    }
}
