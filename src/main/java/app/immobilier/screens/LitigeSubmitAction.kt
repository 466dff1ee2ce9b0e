/*
 * A callable that runs one of three dispute actions for a stay, chosen by branch. Branch 0 opens a
 * dispute from the saved form, branch 1 answers using the typed reply, and any other value reloads
 * the dispute. Branches 0 and 1 read the current state once and stop if a send is already running.
 * They then build the request body with LitigeFormMapper and launch the send in the view model's
 * screenModelScope. If building the body fails, the error message goes into the matching error
 * field instead.
 */
package app.immobilier.screens

import app.feature.immobilier.SejoursViewModel
import app.mapping.LitigeFormMapper
import com.brivaro.app.data.immobilier.ReservationSejour
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LitigeSubmitAction(
    private val viewModel: SejoursViewModel,
    private val sejour: ReservationSejour,
    private val branch: Int,
) : () -> Unit {
    /**
     * Used as a plain function value. For example, LitigeSubmitAction(vm, sejour, 1)() sends the
     * reply currently held in state.reponse.
     */
    override fun invoke() {
        when (branch) {
            0 -> {
                // Ouverture d'un litige à partir du formulaire saisi.
                val uiStateFlow = viewModel.etat
                val state = uiStateFlow.value
                // With no saved form there is nothing to send. The call returns without recording
                // any error.
                val form = state.formulaire ?: return
                if (state.envoiEnCours) return
                LitigeFormMapper.buildOuvertureLitige(
                    form.motif,
                    form.description,
                ).fold(
                    onSuccess = { body ->
                        viewModel.screenModelScope.launch { viewModel.ouvrirLitige(sejour, body) }
                    },
                    onFailure = { error ->
                        uiStateFlow.update { it.copy(erreurOuverture = error.message) }
                    },
                )
            }

            // Unlike branch 0, there is no form to check, because the reply text is read straight
            // from state.reponse.
            1 -> {
                // Réponse à un litige à partir du texte saisi.
                val uiStateFlow = viewModel.etat
                val state = uiStateFlow.value
                if (state.envoiEnCours) return
                LitigeFormMapper.buildReponseLitige(
                    state.reponse,
                ).fold(
                    onSuccess = { body ->
                        viewModel.screenModelScope.launch { viewModel.repondreLitige(sejour, body) }
                    },
                    onFailure = { error ->
                        uiStateFlow.update { it.copy(erreurReponse = error.message) }
                    },
                )
            }

            else -> viewModel.chargerLitige(sejour.id)
        }
    }
}
