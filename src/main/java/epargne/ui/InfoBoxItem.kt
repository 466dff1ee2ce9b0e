/*
 * Shows a message as a full-width lazy-list item inside a box with the theme's info background and
 * small shape. EpargneCreerLazyContent uses it to show the info message on the goal-creation
 * screen.
 */
package epargne.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes

/**
 * The modifier order matters. Clipping comes before the background, so the fill follows
 * AppShapes.small. Padding comes last, so the 14 dp inset lies inside the coloured area.
 */
@Composable
fun LazyItemScope.InfoBoxItem(text: String) {
    // Info
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.small)
            .background(AppColors.colors().infoBackground)
            .padding(14.dp),
    ) {
        Text(
            text,
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.colors().onInfoBackground,
        )
    }
}
