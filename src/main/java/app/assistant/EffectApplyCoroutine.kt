/*
 * Runs the step tied to a question against the slots already filled in the current journey and
 * folds the result into the shared state. A plain value is handed to fillSlot for the asked slot,
 * while option lists, pending or refused captures, terminal facts and failures update the state
 * directly.
 */
package app.assistant

import kotlinx.coroutines.flow.update

/**
 * Exécute l'étape d'une question et applique son résultat à l'état.
 */
class EffectApplyCoroutine(
    private val viewModel: CoreService,
    private val event: AskSlot,
) {
    suspend fun applyEffect() {
    val step = event.step
        // With no journey in progress there are no filled slots to pass, so the step is not
        // executed.
        val stream = viewModel.state.value.etatFlux ?: return
        when (val result = (viewModel.actions as JourneyExecutor).execute(step, stream.filled)) {
            is OptionList -> viewModel.state.update {
                it.copy(options = result.options, optionsLues = true)
            }
            is Valeur -> viewModel.fillSlot(event.slot, result.valeur)
            is CaptureState -> viewModel.state.update {
                it.copy(captureEnAttente = result.capacity)
            }
            is CaptureRequest2 -> viewModel.state.update {
                // A refused capture keeps the question open and tells the user to say the answer
                // aloud.
                it.copy(
                    question = step.prompt +
                        " (dites-le, je ne peux pas le lire)",
                    permissionRefusee = result.feature,
                )
            }
            is FactState -> viewModel.state.update {
                it.copy(etat = AssistantState.DONE, fait = result.message)
            }
            is FailureState -> viewModel.state.update {
                it.copy(erreur = result.message, erreurEstUnRefus = result.businessRefusal)
            }
        }
    }
}
