/*
 * Draws the content of one help card row: a rounded 44 dp tile holding the item's icon, then its
 * title and description stacked in a column, then a trailing chevron. Colours come from
 * AppColors.Current and the tile shape from AppShapes.small, not from Material defaults.
 */
package aide.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.ComposeUtils
import app.theme.AppColors
import app.theme.AppShapes

class AideDemarrerCardContent(private val item: AideCardItem) {
    /**
     * Declared as a BoxScope extension, so it can only be called inside a Box content block.
     */
    @Composable
    fun BoxScope.invoke() {
        val item = item
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 44 dp tile keeps rows aligned whatever the icon; the 22 dp icon centred in
            // it leaves 11 dp on each side, since (44 - 22) / 2 = 11.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(AppShapes.small)
                    .background(AppColors.Current.background),
                contentAlignment = Alignment.Center,
            ) {
                // contentDescription is null on both icons, so accessibility services skip them
                // and read only the title and description.
                Icon(
                    imageVector = item.icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = AppColors.Current.iconTint,
                )
            }
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column all width left after the tile, the spacers and the
            // chevron, which keeps the chevron at the right edge and makes long text wrap instead
            // of pushing it off.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.Current.titleColor,
                    fontWeight = FontWeight.SemiBold,
                )
                // Gap of 4 between title and description made through ComposeUtils, which takes
                // the current composer directly.
                ComposeUtils.Spacer(4, Modifier, currentComposer, 6)
                Text(
                    text = item.description,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.Current.descriptionColor,
                )
            }
            Spacer(Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.Current.chevronColor,
            )
        }
    }
}
