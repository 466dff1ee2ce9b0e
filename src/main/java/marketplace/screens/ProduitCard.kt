/*
 * Draws a catalogue product as a tappable card: the name in semibold primary text, then the price
 * through formatMontant in secondary text. A tap anywhere on the card runs onClick.
 */
package marketplace.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import com.brivaro.app.domain.marketplace.Produit

/** A product of the catalogue: its name and price; a tap runs [onClick]. */
@Composable
fun produitCard(produit: Produit, onClick: () -> Unit, modifier: Modifier) = ClickableCard(modifier, onClick = onClick) {
    Text(produit.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    Text(formatMontant(produit.prix), color = AppColors.current().textSecondary)
}
