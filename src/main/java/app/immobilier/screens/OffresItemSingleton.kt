/*
 * Provides one shared lazy-list item lambda whose only content is a 24 dp vertical spacer, used as
 * a gap in a list.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object OffresItemSingleton {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
