/*
 * Java-callable bridge (see IconKt.kt and ComposableLambdas.kt): compiled-form Java calls
 * IconButtonKt.IconButton(...) with a ComposableLambda as its content. Importing
 * app.ui.compat.IconButtonKt instead of androidx.compose.material3.IconButtonKt serves those calls
 * as written; the member forwards to the library function.
 */
@file:JvmName("IconButtonKt")

package app.ui.compat

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier

@Composable
@NonRestartableComposable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Any?,
) {
    androidx.compose.material3.IconButton(onClick, modifier, enabled, colors, interactionSource, content.returningUnit())
}
