package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mapping.formatMontant
import app.theme.AppColors
import com.brivaro.app.data.wallet.DevisTransfert

/** The fee quote of a transfer, under its [titre]. */
object CampagneJoinCard {
    @Composable @JvmStatic
    fun transferQuote(titre: String, devis: DevisTransfert) = Column {
        Text(titre, color = AppColors.current().textPrimary)
        Text("Montant : ${formatMontant(devis.montant, "GNF")}", color = AppColors.current().textSecondary)
        Text("Frais : ${formatMontant(devis.frais, "GNF")}", color = AppColors.current().textSecondary)
        Text("Total : ${formatMontant(devis.total, "GNF")}", color = AppColors.current().textPrimary)
    }

    @Composable
    operator fun invoke(titre: String, devis: DevisTransfert) = transferQuote(titre, devis)
}
