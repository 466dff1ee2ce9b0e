package app.ui.composables

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** The error message ([app.ui.components.ErrorMessage]) in the compiled form the glue calls it by. */
object ErrorMessage {
    @JvmStatic
    fun show(message: String, composer: Composer, changed: Int) =
        composeIn(composer, 0) { app.ui.components.ErrorMessage(message) }
}
