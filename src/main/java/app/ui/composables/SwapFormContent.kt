package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import app.mapping.MoneyFormatter
import tresorerie.CalculTresorerieAction
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import app.ui.components.PrimaryButton
import app.ui.components.FormTextField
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

    /**
     * The amount form of [calcul] (the glue `app.agence.screens.ComposeActionDispatcher` 26): the
     * amount typed goes to [onMontant], its result shows once computed; « Calculer » runs [onCalculer]
     * for a number, « Retour » [onRetour].
     */
    @Composable @JvmStatic
    fun swapForm(calcul: CalculTresorerieAction, onRetour: () -> Unit, onMontant: (String) -> Unit, onCalculer: () -> Unit) = Column {
        OutlinedTextField(calcul.montant, onMontant, label = { Text("Montant") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
        calcul.resultat?.let { Text(MoneyFormatter.format(it)) }
        Row {
            TextButton(onClick = onRetour) { Text("Retour") }
            TextButton(onClick = onCalculer, enabled = calcul.montant.toDoubleOrNull() != null) { Text("Calculer") }
        }
    }

    /** One amount of the swap form: [state]'s label and text, each change handed to [onChange]; locked unless [enabled]. */
    @Composable @JvmStatic
    fun swapForm(state: SwapFormState, enabled: Boolean, onChange: (String) -> Unit) =
        FormTextField(state.valeur, { onChange(it.filter(Char::isDigit)) }, label = state.libelle, enabled = enabled, keyboardType = KeyboardType.Number)
}
