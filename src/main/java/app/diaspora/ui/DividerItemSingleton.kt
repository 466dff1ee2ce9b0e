/*
 * Draws a horizontal divider line in the theme's divider color as one lazy list item, padded 32 dp
 * on all four sides.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intro.DividerLine
import app.theme.AppColors

object DividerItemSingleton {
    @Composable
    operator fun LazyItemScope.invoke() {
        DividerLine(
            modifier = Modifier.padding(32.dp),
            color = AppColors.colors().divider,
        )
    }
}
