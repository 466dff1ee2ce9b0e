/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * FloatingActionButtonKt.FloatingActionButton_X_z6DiA(...), the name their decompiler gave to
 * material3's FloatingActionButton-X-z6DiA, which javac cannot call. Importing
 * app.ui.compat.FloatingActionButtonKt instead of androidx.compose.material3.FloatingActionButtonKt
 * serves those calls as written; each member forwards to the library function.
 */
@file:JvmName("FloatingActionButtonKt")

package app.ui.compat

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@JvmName("FloatingActionButton_X_z6DiA")
@Composable
@NonRestartableComposable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Any?,
) {
    androidx.compose.material3.FloatingActionButton(
        onClick, modifier, shape, containerColor, contentColor, elevation, interactionSource,
        content.returningUnit(),
    )
}
