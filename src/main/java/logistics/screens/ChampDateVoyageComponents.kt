/*
 * Renders a single-line outlined text field for a travel date typed as digits. The caller owns the
 * value `chiffres` and receives each edit through `onChiffres`. A shared date visual
 * transformation changes only how the digits are displayed. The field's error style and supporting
 * text both come from the `DateSelectionState` passed in.
 */
@file:JvmName("ChampDateVoyageComponents")

package logistics.screens

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.form.DateVisualTransformation
import app.theme.AppShapes
import app.ui.screens2.ComposeTextLambda
import androidx.compose.material3.Text as Label
import androidx.compose.runtime.currentComposer

/**
 * One instance is shared by every field, and it reformats only what is displayed, so `chiffres`
 * keeps the raw digits.
 */
val textFieldColors = DateVisualTransformation(4)

// Champ de date de voyage — saisie numérique (its Java name is the one the glue `ComposableContentRenderer` 20 calls)
@Composable
@JvmName("champDateVoyage")
fun ChampDateVoyage(
    chiffres: String,
    onChiffres: (String) -> Unit,
    financeSection: DateSelectionState,
    label: String,
    modifier: Modifier
                   )
                   {
    // Each edit goes unchanged to `onChiffres`, and a Number keyboard only suggests digits, so the
    // caller must filter input; the error outline shows only for `Refused`.
    OutlinedTextField(
        value           = chiffres,
        onValueChange   = { onChiffres(it) },
        label           = { Label(label) },
        placeholder     = Address.placeholder,
        supportingText  =
            {
                ComposeTextLambda(financeSection, 1).invoke(currentComposer, 0)
            },
        isError                = financeSection is Refused,
        singleLine             = true,
        visualTransformation   = textFieldColors,
        keyboardOptions        = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier               = modifier,
        shape                  = AppShapes.small
      )
}
