package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import app.ui.components.PrimaryButton
import app.ui.components.FormTextField
import androidx.compose.ui.text.input.KeyboardType
import app.ui.screens.SwapFormState
import app.actions2.SwapOffrirScreen

/** Pieces of the swap form. */
object SwapFormContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SwapFormRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SwapFormRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { SwapFormRow(label, detail, colour) }

    /** The swap form restarted without arguments: the offer form's page ([SwapOffrirScreen]). */
    @Composable @JvmStatic
    fun SwapForm() = SwapOffrirScreen.Content()

    /** The swap form's submit button « [label] », full width, that runs [onSubmit]. */
    @JvmStatic
    fun SwapForm(changed: Int, onSubmit: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { PrimaryButton(label, onSubmit, fullWidth = true) }

    /** One amount of the swap form: [state]'s label and text, each change handed to [onChange]; locked unless [enabled]. */
    @Composable @JvmStatic
    fun swapForm(state: SwapFormState, enabled: Boolean, onChange: (String) -> Unit) =
        FormTextField(state.valeur, { onChange(it.filter(Char::isDigit)) }, label = state.libelle, enabled = enabled, keyboardType = KeyboardType.Number)
}
