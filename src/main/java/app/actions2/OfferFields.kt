/*
 * Builds the body of the trade dialog for one offer. It shows a line with the offer's range
 * formatted in GNF and its prime percentage, then two numeric fields, then the current error from
 * the ui state. The fields write straight into the hoisted minInput and maxInput states, which
 * SwapMarcheScreen also passes to OfferConfirmButton, so whatever is typed here is what the
 * confirm button receives.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.domain.swap.OffreEspeces
import swap.SwapUiState
import app.ui.components.CurrencyFormatter

/** Contenu du dialog d'un échange d'espèces : fourchette, saisies et erreur éventuelle. */
class OfferFields(
    private val offer: OffreEspeces,
    private val minInput: MutableState<String>,
    private val maxInput: MutableState<String>,
    private val uiState: State<SwapUiState>,
) {
    @Composable
    operator fun invoke() = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both bounds go through toLong before CurrencyFormatter.format, and they are always shown
        // in GNF whatever the offer holds.
        Text(
            "Fourchette ${CurrencyFormatter.format(offer.montantMin.toLong(), com.brivaro.app.domain.common.Currency.GNF)} – " +
                "${CurrencyFormatter.format(offer.montantMax.toLong(), com.brivaro.app.domain.common.Currency.GNF)}, prime ${offer.primePct}%",
        )
        OutlinedTextField(
            value = minInput.value,
            onValueChange = { minInput.value = it },
            label = ActionKind.amountLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        // This second field is bound to maxInput, labelled with ActionKind.pinLabel, masked on
        // screen, and uses a numeric password keyboard.
        OutlinedTextField(
            value = maxInput.value,
            onValueChange = { maxInput.value = it },
            label = ActionKind.pinLabel,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        // The error line appears only while errorMessage is non-null. A null message adds nothing
        // to the column.
        uiState.value.errorMessage?.let { error ->
            Text(error, color = AppColors.current().error, style = MaterialTheme.typography.labelSmall)
        }
    }
}
