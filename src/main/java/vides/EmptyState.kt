package vides

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/**
 * An empty list's place in the compiled form the glue `app.agence.screens.ScreenLambda` 0 calls: its
 * seven leading arguments all left to their defaults (mask 127), the [content] that tells the list is empty.
 */
object EmptyState {
    @Suppress("UNUSED_PARAMETER")
    fun show(
        a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Boolean, g: Any?, content: @Composable () -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = composeIn(composer, 0) { content() }
}
