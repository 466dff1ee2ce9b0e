/*
 * Draws one catalogue article as a full-width tappable card: its name, its price followed by the
 * caller's detail text, and an add button. The two callbacks stay separate, so opening the article
 * and adding it are distinct actions.
 */
package app.mapping

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.BrivaroButtons
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import catalog.CatalogItem

/** The catalogue's cards. */
object ItemCards {
    /** An article, its price and [detail]; a tap opens it ([onClick]), « Ajouter » adds it ([onAdd]). */
    @Composable
    @JvmStatic
    fun itemCard(item: CatalogItem, detail: String, onClick: () -> Unit, onAdd: () -> Unit) {
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(item.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text("${formatMontant(item.prix)} · $detail", color = AppColors.current().textSecondary)
            // The button takes its own taps, so pressing « Ajouter » runs only onAdd, not the
            // card's onClick.
            BrivaroButtons.TextButton("Ajouter", onAdd)
        }
    }
}
