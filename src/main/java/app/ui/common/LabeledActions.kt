package app.ui.common

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.TextLinkButton

/** Actions shown as their label alone. */
object LabeledActions {
    /** The text link « [label] » that runs [onClick]. */
    @JvmStatic
    fun LabeledAction(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { TextLinkButton(label, onClick) }
}
