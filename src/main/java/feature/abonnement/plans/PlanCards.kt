/*
 * Draws a short card for one subscription plan: its name in bold and its price in GNF per period.
 * The current plan shows a « Plan actuel » label; any other plan offers a button that runs
 * onChoisir.
 */
package feature.abonnement.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.domain.common.Currency

/** Cards of the plans. */
object PlanCards {
    /** A plan's name and price; the current one says so, another offers [onChoisir] while [enabled]. */
    @Composable @JvmStatic
    fun PlanCard(plan: PlanAbonnement, actif: Boolean, enabled: Boolean, onChoisir: () -> Unit) =
        ClickableCard(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(plan.nom, fontWeight = FontWeight.Bold)
                // The price is formatted as GNF by CurrencyFormatter, followed by " / " and the
                // plan's period text.
                Text("${CurrencyFormatter.format(plan.prixGnf, Currency.GNF)} / ${plan.periode}", color = AppColors.palette().primary)
                // The active plan gets a label and no button, so it cannot be chosen again. For
                // other plans, enabled only greys out the button.
                if (actif) Text("Plan actuel", color = AppColors.palette().success) else Button(onClick = onChoisir, enabled = enabled) { Text("Choisir ${plan.nom}") }
            }
        }
}
