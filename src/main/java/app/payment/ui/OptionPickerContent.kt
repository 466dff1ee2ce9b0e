package app.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.PaymentUiState

/**
 * The payment options' picker (glue `app.feature.ads.ActionDispatcher` 15), in the compiled form
 * `composableLambdaInstance` takes: one row per option of [state]; a tap selects it through [onSelect],
 * then [onFerme] closes the picker on [scope] with the option chosen.
 */
class OptionPickerContent(
    private val state: PaymentUiState,
    private val onSelect: (Any?) -> Any?,
    private val scope: CoroutineScope,
    onFerme: Function1<*, *>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val onFerme = onFerme as (Any?) -> Any?

    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column {
            state.options.forEach { option ->
                TextButton(onClick = { onSelect(option); scope.launch { onFerme(option) } }, modifier = Modifier.fillMaxWidth()) {
                    Text(option.toString())
                }
            }
        }
    }
}
