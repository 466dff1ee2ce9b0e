/*
 * Promo code row for an order quote. The caller supplies the typed text and the applied code as
 * mutable state, along with the current quote, the delivery address and the marketplace state.
 * Typing updates only promoCodeInput. "Appliquer" copies it into appliedPromoCode, and this class
 * sends no request itself. The verdict line then reads codePromoApplique and remise from the devis
 * the caller passes in.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.components.Boutonrefuser
import app.ui.components.FormTextField
import app.ui.components.formatMontant
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.domain.common.Currency
import location.Address
import marketplace.MarketplaceState

/**
 * Holds caller-owned state, so the same values survive across calls to invoke and the caller can
 * react to appliedPromoCode changing.
 */
class PromoCodeItem(
    val devis: DevisCommande?,
    val adresseLivraison: Address?,
    val promoCodeInput: MutableState<String>,
    val appliedPromoCode: MutableState<String?>,
    val state: State<MarketplaceState>
) {
    @Composable
    operator fun invoke() {
        // Ligne de saisie du code + bouton Appliquer
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FormTextField(
                value = promoCodeInput.value,
                onValueChange = { promoCodeInput.value = it },
                modifier = Modifier.weight(1f),
                placeholder = "Code promo",
            )
            // Enabled only for non-blank input with a delivery address set. For example, "  "
            // keeps the button disabled.
            Boutonrefuser(
                text = "Appliquer",
                onClick = { appliedPromoCode.value = promoCodeInput.value },
                enabled = !promoCodeInput.value.isBlank() && adresseLivraison != null
            )
        }
        // Retour sur le code soumis : remise accordée ou refus.
        if (appliedPromoCode.value != null) {
            // Shadows the property with a local val so the null check smart-casts it.
            val devis = devis
            // Hidden while chargementDevis is true. The discount is always formatted in GNF,
            // whatever the order's own currency.
            if (devis != null && !state.value.chargementDevis) {
                Text(
                    text = if (devis.codePromoApplique) "Code appliqué : −" + formatMontant(
                        devis.remise,
                        Currency.GNF
                    ) else "Ce code n'est pas valable (inconnu, expiré ou épuisé).",
                    color = if (devis.codePromoApplique) appColors().success else appColors().error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
