/*
 * Executes a journey step against the current journey's filled slots and maps each result kind to
 * a new phase. A fact or a value ends in DONE with the text to announce, while failures, option
 * lists and capture outcomes keep the state INTERACTING.
 */
package app.assistant

import kotlinx.coroutines.flow.update

/**
 * Exécute l'étape et applique son résultat à l'état. Ignoré si aucun
 * parcours n'est en cours.
 */
class ResultApplyCoroutine(
    private val viewModel: CoreService,
    private val step: JourneyStep,
) {
    suspend fun applyResult() {
        val stream = viewModel.state.value.etatFlux ?: return
        when (val result = (viewModel.actions as JourneyExecutor).execute(step, stream.filled)) {
            is FactState -> viewModel.state.update {
                // Finishing clears the expected slot, the options and any confirmation guard, so
                // the DONE state carries only the fact.
                it.copy(
                    etat = AssistantState.DONE,
                    creneauAttendu = null,
                    options = emptyList(),
                    gardeEnAttente = null,
                    gardeLevee = false,
                    fait = result.message,
                )
            }
            is FailureState -> viewModel.state.update {
                // Whether the failure counts as a refusal is taken from the result's
                // businessRefusal flag.
                it.copy(
                    etat = AssistantState.INTERACTING,
                    erreur = result.message,
                    erreurEstUnRefus = result.businessRefusal,
                )
            }
            is OptionList -> viewModel.state.update {
                it.copy(etat = AssistantState.INTERACTING, options = result.options, optionsLues = true)
            }
            is Valeur -> viewModel.state.update {
                it.copy(etat = AssistantState.DONE, fait = result.fact)
            }
            is CaptureRequest2 -> viewModel.state.update {
                it.copy(etat = AssistantState.INTERACTING, permissionRefusee = result.feature)
            }
            is CaptureState -> viewModel.state.update {
                // A deferred capture is not carried out here; it is reported as a refusal, since
                // one step either commits or fills.
                it.copy(
                    etat = AssistantState.INTERACTING,
                    erreur = "Ce parcours demande une capture au moment d'agir : une \u00e9tape engage ou remplit, jamais les deux.",
                    erreurEstUnRefus = true,
                )
            }
        }
    }
}
