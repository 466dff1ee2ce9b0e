/*
 * Binds a number-keyboard form field for the consultation fee to a caller-owned MutableState,
 * writing every edit straight back so that state alone controls the shown text.
 */
package feature.sante.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FormTextField

internal class FeeFieldItem(private val fee: MutableState<String>) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        val value = fee.value
        FormTextField(
            value = value,
            onValueChange = { fee.value = it },
            label = "Tarif de consultation (GNF)",
            keyboardType = KeyboardType.Number
        )
    }
}
