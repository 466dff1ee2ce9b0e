package app.diaspora.ui

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.FormTextField

/** The Diaspora corridor screens' pieces, in the compiled form the glue calls them by. */
object DiasporaCorridorScreens {
    /** A text field of the corridor screens (its label stands in no file). */
    @JvmStatic
    fun Field(value: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, 0) { FormTextField(value, onValueChange) }
}
