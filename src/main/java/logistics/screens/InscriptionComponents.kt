/*
 * Renders a parcel as a tappable card with three lines. The code comes first, in the primary text
 * color. Below it, in small secondary text, are the recipient's name, city and status label joined
 * by " · ", then the total price through formatMontant.
 */
package logistics.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import com.brivaro.app.data.repositories.ColisLogistics

/** The parcels' rows. */
object InscriptionComponents {
    /** A parcel: its code, its recipient, its status and price; a tap opens it. */
    @Composable
    @JvmStatic
    fun renderColis(colis: ColisLogistics, onClick: () -> Unit) {
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(colis.codeColis, color = AppColors.current().textPrimary)
            // statusLabel turns known codes such as "en_transit" into "En transit" and shows any
            // other code unchanged.
            Text("${colis.destinataireNom} · ${colis.destinataireVille} · ${statusLabel(colis.statut)}", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
            Text(formatMontant(colis.prixTotal), color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
