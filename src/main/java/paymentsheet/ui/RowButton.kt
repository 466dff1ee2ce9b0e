/*
 * Draws a selectable card row whose look follows enabled and selected, with the caller's content
 * laid out in a column inside the card.
 */
package paymentsheet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.StripeTextStyles

/**
 * highlighted defaults to enabled but can be set apart from it: enabled false with highlighted
 * true gives a dimmed card that still takes clicks, and the reverse gives a full-opacity card that
 * ignores them.
 */
@Composable
fun RowButton(
    enabled: Boolean,
    selected: Boolean,
    highlighted: Boolean = enabled,
    onClick: () -> Unit,
    contentPaddingValues: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val theme = MaterialTheme
    // Selection raises the card slightly and switches the border, while disabling only lowers its
    // alpha; selectable is applied before padding, so the padded area is part of the click target.
    Card(
        modifier = modifier.alpha(
            alpha = if (enabled) 1f else 0.6f
        ),
        shape = theme.shapes.medium,
        backgroundColor = StripeTextStyles.customColors(theme)
            .cardBackground,
        border = StripeTextStyles.borderStroke(theme, selected),
        elevation = if (selected) 1.5.dp else 0.dp,
        content = {
            Column(
                modifier = Modifier
                    .selectable(selected = selected, enabled = highlighted, onClick = onClick)
                    .padding(contentPaddingValues),
                verticalArrangement = verticalArrangement,
                content = content,
            )
        },
    )
}
