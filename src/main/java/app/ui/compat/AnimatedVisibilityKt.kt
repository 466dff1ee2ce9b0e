/*
 * Java-callable bridge (see ButtonKt.kt): compiled-form Java calls AnimatedVisibilityKt.AnimatedVisibility(...)
 * with a ComposableLambda as its content; importing app.ui.compat.AnimatedVisibilityKt serves those calls as
 * written, and the member forwards to the library function.
 */
@file:JvmName("AnimatedVisibilityKt")

package app.ui.compat

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** Animation's AnimatedVisibility in its compiled form: [content] shown while [visible]; a null argument takes the library's default. */
@Suppress("UNUSED_PARAMETER")
fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
    content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
) = composeIn(composer, changed) {
    androidx.compose.animation.AnimatedVisibility(
        visible, modifier ?: Modifier, enter ?: (fadeIn() + expandIn()), exit ?: (shrinkOut() + fadeOut()), label ?: "AnimatedVisibility",
    ) { content(this, currentComposer, 0) }
}
