package app.diaspora.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.lazy.LazyListScope
import aide.screens.FinanceSections
import app.ui.compat.composeIn
import app.ui.components.FormTextField

/** The Diaspora corridor screens' pieces, in the compiled form the glue calls them by. */
object DiasporaCorridorScreens {
    /** A text field of the corridor screens (its label stands in no file). */
    @JvmStatic
    fun Field(value: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, 0) { FormTextField(value, onValueChange) }

    /** An icon button of the corridor screens, as its restart lambda (`app.cart.IconRenderer` 1) calls it. */
    @JvmStatic
    fun CorridorIcon(@Suppress("UNUSED_PARAMETER") changed: Int, onClick: () -> Unit, composer: Composer, icone: ImageVector, description: String) =
        composeIn(composer, 0) { IconButton(onClick) { Icon(icone, description) } }

    /** A corridor page: the bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Show(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = FinanceSections.Section(title, content, composer, changed)
}
