package finance.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import com.brivaro.app.data.finance.Contribution
import com.brivaro.app.domain.common.Currency

/** The finance screens' labels, stat cell and amount format. */
internal object CartePositionController {
    val typeLabels = mapOf("murabaha" to "Murabaha", "ijara" to "Ijara", "musharaka" to "Musharaka", "qard_hasan" to "Qard hasan")
    val typeDescriptions = mapOf(
        "murabaha" to "Achat d'un bien revendu avec une marge fixe",
        "ijara" to "Location d'un bien avec option d'achat",
        "musharaka" to "Partenariat aux profits et pertes partagés",
        "qard_hasan" to "Prêt solidaire sans marge",
    )
    val statusLabels = mapOf("active" to "En cours", "completee" to "Terminé")

    fun formatAmount(amount: Long): String = CurrencyFormatter.format(amount, Currency.GNF).removeSuffix(" GNF")

    @Composable
    fun statItem(label: String, value: String, modifier: Modifier) {
        Column(modifier.padding(8.dp)) {
            Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
            Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        }
    }
}

/** The finance dashboard's two actions (simulate a financing, apply for one) and the way to the finance hub. */
internal object ParcelleClickHandler {
    val primaryActionContent: @Composable RowScope.() -> Unit = { Text("Simuler") }
    val secondaryActionContent: @Composable RowScope.() -> Unit = { Text("Demander") }
    val hubButtonContent: @Composable RowScope.() -> Unit = { Text("Finance islamique") }
}

/** One instalment of the schedule: rank, due date, amount, status. */
@Composable
internal fun EcheanceSummaryItem(entry: Contribution, onClick: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(vertical = 4.dp)) {
        Text("${entry.indexEcheance}. ${entry.echeance}", Modifier.weight(1f), color = AppColors.current().textPrimary)
        Text("${CartePositionController.formatAmount(entry.montant)} GNF · ${entry.statut}", color = AppColors.current().textSecondary)
    }
}

/** What an activation's detail body acts with: the activation it shows (its retry reloads it) and the instalment chosen to pay. */
class InscriptionComponents(val activationId: String, val onChooseMethod: (Contribution) -> Unit)

/** A row of an activation's schedule: an instalment not yet paid goes to [onPay] when tapped, unless a payment is under way. */
@Composable
fun ContributionRowItem(contrib: Contribution, uiState: androidx.compose.runtime.State<finance.FinanceUiState>, onPay: (Contribution) -> Unit) =
    EcheanceSummaryItem(entry = contrib, onClick = if (contrib.statut != "payee" && !uiState.value.isPaying) { { onPay(contrib) } } else null)

/** A schedule row as the list's item renderer calls it (compiled form): tapped, an instalment not paid runs [onClick] unless a payment is under way ([paiementEnCours]). */
object ActivationLabels {
    /** The financing types' labels, as compiled code reads them (an activation's page's bar). */
    @JvmField val labels: Map<String, String> = CartePositionController.typeLabels

    @JvmStatic
    fun show(contribution: Contribution, onClick: () -> Unit, paiementEnCours: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.compat.composeIn(composer, changed) { EcheanceSummaryItem(contribution, if (contribution.statut != "payee" && !paiementEnCours) onClick else null) }
}
