package common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.transfer.ExpressUiState
import app.ui.compat.composeIn

/**
 * A chip's or tab's label read from [state] when drawn (glue `app.composables.ScreenContentLambda`): kinds 0, 1 the
 * two chips' (2), 2, 3 the two tabs' (3), the state holding their labels in that order; 4 the Express page's
 * « Suivre » tab (19), with the number of the delivery followed.
 */
class StateLabel(private val state: State<*>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, 0) { Text(label()) }

    private fun label(): String = when (kind) {
        4 -> (state.value as ExpressUiState).courante?.let { "Suivre · " + it.getNumero() } ?: "Suivre"
        else -> (state.value as List<*>)[kind % 2].toString()
    }
}
