/*
 * Binds a phone-keyboard form field to a caller-owned MutableState, writing every keystroke
 * straight back so that state alone controls the shown text.
 */
package feature.sante.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FormTextField

internal class PhoneFieldItem(private val phone: MutableState<String>) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        val value = phone.value
        FormTextField(
            value = value,
            onValueChange = { phone.value = it },
            label = "Téléphone",
            keyboardType = KeyboardType.Phone
        )
    }
}
