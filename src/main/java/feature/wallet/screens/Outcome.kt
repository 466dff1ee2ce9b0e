package feature.wallet.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.domain.escrow.Litige

/** A dispute in the wallet's list of disputes. */
object Outcome {
    /** The dispute's category and status over its description; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun litigeItem(litige: Litige, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        Text("${litige.categorie} · ${litige.statut}", color = AppColors.current().textPrimary)
        Text(litige.description, color = AppColors.current().textSecondary)
    }
}
