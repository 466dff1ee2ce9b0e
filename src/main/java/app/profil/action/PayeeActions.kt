package app.profil.action

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.BrivaroButtons
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.pay.IssuePresentation

/** The step shown once a code payment went through. */
object PayeeActions {
    @Composable
    @JvmStatic
    fun renderPayee(payee: IssuePresentation.Payee, onDone: () -> Unit) {
        Text("Paiement effectué", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
        val montant = Currency.entries.find { it.name == payee.devise }?.let { CurrencyFormatter.format(payee.montant, it) }
            ?: "${payee.montant} ${payee.devise}"
        Text(montant, color = AppColors.current().textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        payee.enseigne?.let { Text("à $it", color = AppColors.current().textSecondary) }
        BrivaroButtons.PrimaryButton("Terminer", onDone, fillMaxWidth = true)
    }
}
