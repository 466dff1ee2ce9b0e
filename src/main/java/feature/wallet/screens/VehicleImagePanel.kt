package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.escrow.Escrow

/** La légende du panneau d'image d'un véhicule. */
object VehicleImagePanel {
    @Composable @JvmStatic
    fun PanelCaption(label: String, value: String) = Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }

    /** An escrow: its amount and status, and the other party (the seller for the buyer [estAcheteur]); a tap runs [onClick]. */
    @Composable @JvmStatic
    fun escrowCard(escrow: Escrow, estAcheteur: Boolean, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        PanelCaption("Séquestre", "${escrow.amount.toLong()} ${escrow.devise} · ${escrow.status}")
        if (estAcheteur) PanelCaption("Vendeur", escrow.sellerName ?: escrow.sellerId)
        else PanelCaption("Acheteur", escrow.buyerName ?: escrow.buyerId)
    }
}
