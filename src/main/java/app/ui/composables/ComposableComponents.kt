package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A piece of content held for later drawing. */
class ComposableSingletons(val content: @Composable () -> Unit)

object ComposableComponents {
    /** [item]'s content, laid out by [modifier]. */
    @Composable
    @JvmStatic
    fun contentItem(item: ComposableSingletons, modifier: Modifier) = Box(modifier) { item.content() }
}
