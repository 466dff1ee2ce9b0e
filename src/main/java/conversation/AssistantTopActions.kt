/*
 * Fills the assistant's top-bar row with two buttons. The first shows the current mode's libelle
 * and opens a dropdown of every ModeNoone entry. Picking an entry hands its index to
 * ComposeLambda(7, model, modes) and closes the menu. The second, « Activité », pushes the
 * activity screen.
 */
package conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.actions.ComposeLambda
import assistant.AssistantScreenModel
import assistant.AssistantUiState
import assistant.screens.AssistantActiviteScreenImpl
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.assistant.ModeNoone

/**
 * The actions of Noone's top bar (compiled form, glue `app.agence.screens.ScreenLambda` 3; [kind] 1): the
 * mode in force, whose list picks another (`ComposeLambda` 7), and Noone's activity.
 */
class AssistantTopActions(
    private val model: AssistantScreenModel, private val navigator: Navigator, private val state: State<*>, private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // remember keeps the menu's open flag across recompositions. It starts again as false if
        // the bar leaves composition.
        var ouvert by remember { mutableStateOf(false) }
        val modes = ModeNoone.getEntries()
        Box {
            // state is cast to AssistantUiState on every recomposition, so any other value throws
            // a ClassCastException.
            TextButton(onClick = { ouvert = true }) { Text((state.value as AssistantUiState).mode.libelle) }
            DropdownMenu(expanded = ouvert, onDismissRequest = { ouvert = false }) {
                // i indexes the same modes list that is handed to ComposeLambda, so the index
                // passed always matches the entry shown.
                modes.forEachIndexed { i, m ->
                    DropdownMenuItem(text = { Text(m.libelle) }, onClick = { ComposeLambda(7, model, modes)(i); ouvert = false })
                }
            }
        }
        TextButton(onClick = { navigator.push(AssistantActiviteScreenImpl) }) { Text("Activité") }
    }
}
