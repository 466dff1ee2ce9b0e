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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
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

/**
 * Material's TextButton in its compiled form, as the glue `app.immobilier.screens.ContentLambda` 5
 * calls it from a plain function: its content a [ComposableLambda], the composer and masks last; a
 * bit of [defaults] (1 to 8) leaves its argument at the library's default.
 */
fun TextButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
    border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: ComposableLambda,
    composer: Composer, changed: Int, defaults: Int,
) = composeIn(composer, changed) {
    androidx.compose.material3.TextButton(
        onClick, modifier ?: Modifier, enabled || defaults and 4 != 0, shape ?: ButtonDefaults.textShape,
        colors ?: ButtonDefaults.textButtonColors(), elevation, border, contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        interactionSource,
    ) { content(this, currentComposer, 0) }
}

/** `rememberComposableLambda` in its compiled form (the composer and its mask last), for calls from a plain function. */
@Suppress("UNUSED_PARAMETER")
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)
