package feature.wallet.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.formatMontant
import com.brivaro.app.domain.wallet.QrScanne

/** What a scanned code pays, before paying: the beneficiary, and the amount and reason it fixes. */
@Composable
fun ConfirmationDetails(scanne: QrScanne) {
    Text("Payer ${scanne.beneficiaire}", style = MaterialTheme.typography.titleMedium)
    scanne.montant?.let { Text(formatMontant(it), style = MaterialTheme.typography.headlineSmall) }
    scanne.motif?.let { Text(it, color = AppColors.current().textSecondary) }
}
