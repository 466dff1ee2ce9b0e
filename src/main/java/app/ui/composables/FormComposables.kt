package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FormTextField

/** The form field that `ComposableForwarder` restarts. */
object FormComposables {
    /** A field for [value] under [label], of [keyboardType], with [hint]; each change goes to [onValueChange]. */
    @Composable
    @JvmStatic
    @JvmName("inputField")
    fun inputField(
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        keyboardType: KeyboardType = KeyboardType.Text,
        hint: String? = null,
        enabled: Boolean = true,
    ) = FormTextField(value, onValueChange, modifier, label = label, enabled = enabled, keyboardType = keyboardType, hint = hint)
}
