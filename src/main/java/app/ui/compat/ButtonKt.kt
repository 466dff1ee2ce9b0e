/*
 * Java-callable bridge (see IconKt.kt and ComposableLambdas.kt): compiled-form Java calls
 * ButtonKt.Button(...) with a ComposableLambda as its content, which javac accepts only where the
 * slot returns Any?. Importing app.ui.compat.ButtonKt instead of androidx.compose.material3.ButtonKt
 * serves those calls as written; the member forwards to the library function.
 */
@file:JvmName("ButtonKt")

package app.ui.compat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Composable
@NonRestartableComposable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Any?,
) {
    androidx.compose.material3.Button(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
        content.returningUnit(),
    )
}
