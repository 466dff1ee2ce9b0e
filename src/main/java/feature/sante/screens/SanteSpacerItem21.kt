/*
 * Lazy-list item that inserts a fixed 24 dp vertical gap, for use inside a LazyColumn item block.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val santeSpacerItem21: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}
