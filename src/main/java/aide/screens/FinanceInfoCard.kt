/*
 * Lays out one informational row inside a box: a small tinted icon on the left, then a label and a
 * muted description stacked on the right. A single tint colours both the icon and the label, which
 * ties them together visually.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Holds only immutable inputs, so one instance always draws the same content. It is private to
 * this file, so nothing else in the codebase can construct it.
 */
private class FinanceInfoCard(
    private val tint: Color,
    private val icon: ImageVector,
    private val label: String,
    private val description: String,
) {
    @Composable
    operator fun BoxScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // which leaves the label as the only text announced.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tint,
            )
            // The 20 dp icon plus this 12 dp gap puts the text column 32 dp from the row's start.
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the column all the width left after the icon and spacer, so long
            // text wraps inside the row instead of overflowing it.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = label,
                    color = tint,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                // The fixed 19 sp line height overrides the style's own value, which keeps
                // multi-line descriptions evenly spaced.
                Text(
                    text = description,
                    color = AppColors.palette().textMuted,
                    style = MaterialTheme.typography.bodySmall,
                    lineHeight = 19.sp,
                )
            }
        }
    }
}
