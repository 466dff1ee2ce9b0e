/*
 * Draws one label and value line of a card, with the two texts placed at opposite edges.
 */
package app.ui.carte

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** A card's row: [label] on the left, [value] on the right, in [contentColor]; [emphasize] sets the value in bold. */
object InfoRow {
    @Composable
    fun draw(label: String, value: String, emphasize: Boolean = false, contentColor: Color, labelStyle: TextStyle, valueStyle: TextStyle) {
        // The row fills the width, so SpaceBetween pushes the value to the far edge. Both texts
        // are centred vertically even when their styles differ in height.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = contentColor, style = labelStyle)
            // A null fontWeight keeps whatever weight valueStyle already sets.
            Text(value, color = contentColor, style = valueStyle, fontWeight = if (emphasize) FontWeight.Bold else null)
        }
    }
}
