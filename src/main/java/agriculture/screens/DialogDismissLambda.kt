package agriculture.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.components.TextButton

/**
 * A dialog's dismiss button: kind 13 (the beneficiary book's removal dialog) is « Annuler », which
 * closes the dialog by clearing the [state] that holds what it was shown for.
 */
class DialogDismissLambda(@JvmField val kind: Int, @JvmField val state: MutableState<*>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (kind == 13) TextButton(text = "Annuler", onClick = { (state as MutableState<Any?>).value = null })
    }
}
