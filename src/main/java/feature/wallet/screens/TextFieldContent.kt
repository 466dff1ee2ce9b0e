package feature.wallet.screens

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import app.ui.components.FormTextField

/** A labelled form field: [error] under it when set; the keyboard's done key sends the form. */
object TextFieldContent {
    @Composable @JvmStatic
    fun Content(label: String, value: String, enabled: Boolean, error: String?, onValueChange: (String) -> Unit, onDone: () -> Unit) =
        FormTextField(
            value, onValueChange, label = label, error = error, enabled = enabled,
            imeAction = ImeAction.Done, keyboardActions = KeyboardActions(onDone = { onDone() }),
        )
}
