package app.dispatch2

import app.assistant.AideHelpArticle
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/**
 * Actions for the code input: mode 0 submits the typed text and clears it, any other mode
 * sends the typed text as the secret for the pending guard.
 */
class FuturisticActionLambda(
    private val screenModel: AideHelpArticle,
    private val secretState: MutableState<String>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                screenModel.demander(secretState.value)
                // Cleared only after submit has read the text.
                secretState.value = ""
            }
            else -> {
                // Read now, before the launch, so the code sent is what was typed at the moment of
                // the click.
                val secret = secretState.value
                val guard = screenModel.etat.value.confirmation
                // Without a pending guard nothing is sent and the typed text is kept.
                if (guard != null) {
                    // Runs in the screen model's scope, so it ends with the screen model rather
                    // than the caller.
                    screenModel.screenModelScope.launch {
                        screenModel.confirmer(guard, secret)
                    }
                }
            }
        }
    }
}
