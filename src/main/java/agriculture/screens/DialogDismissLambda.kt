package agriculture.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.components.TextButton
import app.ui.compat.composeIn

/**
 * A dialog's dismiss button: kind 13 (the beneficiary book's removal dialog) is « Annuler », which
 * closes the dialog by clearing the [state] that holds what it was shown for.
 */
class DialogDismissLambda(@JvmField val kind: Int, @JvmField val state: MutableState<*>) : Function2<Composer, Int, Unit> {
    /** In the compiled form the Java holders and ComposableLambda call it in. */
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, 0) { Content() }

    @Composable
    private fun Content() {
        if (kind == 13) TextButton(text = "Annuler", onClick = { (state as MutableState<Any?>).value = null })
    }
}
