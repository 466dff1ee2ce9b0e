/*
 * Draws one trust-score criterion as a rounded card row: a tinted square icon badge, then the
 * label above a thin progress bar, then the numeric score at the end. Every accent comes from the
 * criterion's own colour. The caller passes the surface and text colours, so the row follows
 * whatever theme the screen has resolved.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppShapes

@Composable @JvmName("CritereRow")
fun CritereRow(c: ScoreCriteria, surfaceColor: Color, textPrimary: Color, textSecondary: Color) {
    Box(
        Modifier.fillMaxWidth().background(surfaceColor, AppShapes.small).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The badge uses the criterion colour at 15% alpha for its background and at full
            // strength for the icon, which has no content description.
            Box(
                Modifier.size(42.dp).background(c.color.copy(alpha = 0.15f), AppShapes.small),
                contentAlignment = Alignment.Center
            ) { Icon(c.icon, null, tint = c.color, modifier = Modifier.size(22.dp)) }
            Spacer(Modifier.width(12.dp))
            // Weight 1 makes this column take all the width left after the badge and spacers,
            // which pushes the score text to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(c.label, fontWeight = FontWeight.Medium, fontSize = 14.sp, color = textPrimary)
                Spacer(Modifier.height(6.dp))
                // The score is read as a percentage: a score of 75 fills 0.75 of the bar.
                LinearProgressIndicator(
                    progress = { c.score / 100f }, Modifier.fillMaxWidth().height(4.dp),
                    color = c.color, trackColor = c.color.copy(0.2f), strokeCap = StrokeCap.Round
                )
            }
            Spacer(Modifier.width(12.dp))
            Text("${c.score}", color = c.color, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
    }
}
