package feature.wallet.screens

import androidx.compose.runtime.MutableState

/**
 * The text fields' change handler, built by each field with its [kind] (14 the job search, 18 and
 * 19 a savings goal's name and amount, 22 a goal's label, 25 the map's search): every kind writes
 * the text typed into the field's [state].
 */
class FieldChangeHandler(val kind: Int, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
