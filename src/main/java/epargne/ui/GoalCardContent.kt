/*
 * Draws one savings goal as a row. On the left is a 60 dp ring filled to the goal's progress, with
 * a savings icon centred on it. The middle column holds the name, the saved and target amounts
 * with the currency, an optional target date and an optional auto-debit line. The percentage sits
 * on the right. Amounts pass through formatAmount, and AutoDebitHelper receives that same
 * formatter to build its line.
 */
package epargne.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Savings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.repositories.ObjectifEpargne

/**
 * Declared on BoxScope, so it can only be called from inside a Box content lambda; the shown body
 * uses no BoxScope member.
 */
@Composable
fun BoxScope.GoalCardContent(goal: ObjectifEpargne) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Turns the percent into a 0..1 ring fraction and clamps it, so 45 gives 0.45, 150 gives
        // 1.0 and a negative value gives 0, keeping the ring within one full turn.
        val fraction = (goal.progressPercent / 100f).coerceIn(0f, 1f)

        // Canvas and icon share one 60 dp box with centred alignment, so the icon sits in the
        // middle of the ring.
        Box(Modifier.size(60.dp), contentAlignment = Alignment.Center) {
            Canvas(Modifier.size(60.dp)) { drawProgressRing(fraction) }

            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = Icons.Filled.Savings,
                contentDescription = null,
                tint = AppColors.current.primary,
                modifier = Modifier.size(22.dp),
            )
        }

        // weight(1f) gives this column all the width left after the ring and the percentage
        // column, which keeps the percentage at the right edge.
        Column(
            Modifier.weight(1f),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                text = goal.name,
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.current.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )

            Spacer(Modifier.height(2.dp))

            Text(
                text = "${formatAmount(goal.currentAmount)} / " +
                        "${formatAmount(goal.targetAmount)} ${goal.devise}",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.current.textSecondary,
            )

            // The date line and its spacer appear only when targetDate is non-null; the date is
            // printed through string interpolation.
            goal.targetDate?.let { date ->
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "Cible : $date",
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.current.textMuted,
                )
            }

            // Petit texte discret sur le prélèvement auto, affiché seulement
            // lorsqu'il existe (non null).
            val autoDebitLine = AutoDebitHelper.describeAutoDebit(goal) { formatAmount(it) }
            if (autoDebitLine != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = autoDebitLine,
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.current.primary,
                )
            }
        }

        Column(horizontalAlignment = Alignment.End) {
            // Shows the raw progressPercent, not the clamped fraction, so a goal at 150 reads 150%
            // while its ring is already full.
            Text(
                text = "${goal.progressPercent}%",
                style = MaterialTheme.typography.titleSmall,
                color = AppColors.current.primary,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "atteint",
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.current.textMuted,
            )
        }
    }
}
