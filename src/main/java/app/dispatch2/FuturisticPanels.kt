/*
 * Renders a card that shows a trace's bearing and distance as text, formatting both numbers
 * through a helper that truncates to two decimals.
 */
package app.dispatch2

import app.ui.components.ClickableCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assistant.TraceResult
import app.theme.AppColors
import kotlin.math.abs

object FuturisticPanels {

    @Composable @JvmStatic
    fun TracePanel(trace: TraceResult, modifier: Modifier) {
        ClickableCard(
            modifier = modifier
                .fillMaxWidth()
                .semantics { contentDescription = "Réalité augmentée" }) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = "Réalité augmentée — bientôt",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colors().highlight,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.Explore, contentDescription = null, tint = AppColors.colors().highlight)
                    // The ".00" removal trims only whole distances: 12.0 shows as "12 m", while
                    // 12.5 stays "12.50 m".
                    Text(formatTwoDecimals(trace.bearingDegrees) + "° · distance "
                            + formatTwoDecimals(trace.distanceMeters).replace(".00", "") + " m",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }

    /** Truncates [d] to two decimals, e.g. 3.14159 gives "3.14". */
    fun formatTwoDecimals(d: Double): String {
        // toLong truncates toward zero, so 3.14159 gives 314 and -0.5 gives -50.
        val scaled = (d * 100).toLong()
        val whole = scaled / 100
        // abs keeps the fraction positive, so for -314 the whole part is -3 and the fraction is
        // 14.
        val frac = abs(scaled) % 100
        // Both pieces are integers, so the split always yields exactly two parts.
        val parts = "$whole.$frac".split(".")
        // When the whole part is 0 the sign is lost, so "-" is added back: -0.5 gives "-0.50".
        // padStart fixes single-digit fractions: 1.0625 gives 106, a fraction of 6, and "1.06".
        return (if (scaled < 0 && whole == 0L) "-" else "") + parts[0] + "." + parts[1].padStart(2, '0')
    }
}
