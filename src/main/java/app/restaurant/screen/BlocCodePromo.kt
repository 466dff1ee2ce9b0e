/*
 * Renders a promo-code card: a text field and an apply button in one row, then a one-line outcome
 * under them. The caller owns all state. Typed text flows back through onCodeChange, and onApply
 * only signals the request. The outcome shown comes entirely from the codePromo and devis passed
 * in.
 */
package app.restaurant.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.marketplace.DevisCommande
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.composants.Carte
import app.theme.AppColors

/**
 * Saisie et application d'un code promo, avec le retour du devis sur le code appliqué.
 */
@Composable
internal fun BlocCodePromo(codePromo: String?, devis: DevisCommande?, applying: Boolean,
                           codeText: String, onCodeChange: (String) -> Unit, onApply: () -> Unit,
                           canApply: Boolean) {
    Carte {
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FormTextField(codeText, onCodeChange, Modifier.weight(1f), "Code promo")
            // The button stays disabled while the field is empty or holds only spaces, even when
            // canApply is true.
            PrimaryButton("Appliquer", onApply,
                enabled = canApply && codeText.isNotBlank())
        }
        // Retour du devis : la remise n'est affichée que si le code a été appliqué.
        if (codePromo != null && devis != null && !applying) {
            // Validity is read from the quote, not from the typed text. The outcome line is hidden
            // while applying is true, and also while no code or no quote is present.
            val valide = devis.codePromoApplique
            Text(
                if (valide) "Code appliqué : −${PriceFormatter.format(devis.remise, devis.devise)}"
                else "Ce code n’est pas valable (inconnu, expiré ou épuisé).",
                color = if (valide) AppColors.current.success else AppColors.current.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
