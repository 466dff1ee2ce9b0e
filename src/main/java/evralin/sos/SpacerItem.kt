/*
 * Lazy-list item that draws a divider line in the divider colour with 32 dp padding on all sides,
 * which also adds vertical space around it.
 */
package evralin.sos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intro.DividerLine
import app.theme.AppColors

val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    DividerLine(modifier = Modifier.padding(32.dp), color = AppColors.divider)
}
