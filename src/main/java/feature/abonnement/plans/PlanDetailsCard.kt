/*
 * Draws a full plan card: name, GNF price per period, and one line for each feature marked
 * included or not. The action depends on whether the plan is active and what it costs. An active
 * paid plan offers to cancel, an active free plan shows a label, and any other plan offers to
 * switch.
 */
package feature.abonnement.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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

/** One plan: name, price, features; the active one offers to go back to the free plan, the others to switch. */
@Composable
fun PlanDetailsCard(plan: PlanAbonnement, actif: Boolean, enabled: Boolean, onEssayer: () -> Unit, onResilier: () -> Unit) {
    ClickableCard(modifier = Modifier.fillMaxWidth(), containerColor = AppColors.palette().surface) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(plan.nom, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.palette().textPrimary)
            Text("${CurrencyFormatter.format(plan.prixGnf, Currency.GNF)} / ${plan.periode}", color = AppColors.palette().primary)
            // Each feature gets "✓ " when inclus is true and "✗ " otherwise, before its label.
            plan.fonctionnalites.forEach { f ->
                Text((if (f.inclus) "✓ " else "✗ ") + f.libelle, style = MaterialTheme.typography.bodySmall, color = AppColors.palette().textSecondary)
            }
            when {
                // The branches are checked in order. An active plan costing 50000 matches here and
                // gets « Résilier ». An active plan costing 0 fails the price test and falls to
                // the next branch.
                actif && plan.prixGnf > 0 -> OutlinedButton(onClick = onResilier, enabled = enabled) { Text("Résilier") }
                // Only reached for an active plan whose price is not above zero. It shows a label
                // and offers no action.
                actif -> Text("Plan actuel", fontWeight = FontWeight.SemiBold, color = AppColors.palette().success)
                else -> Button(onClick = onEssayer, enabled = enabled) { Text("Choisir ${plan.nom}") }
            }
        }
    }
}
