/*
 * Creates an offre from a demande for MissionsViewModel and records progress and outcome in its
 * shared state. Before the call it clears any earlier pending offre and error and marks creation
 * as running. A success then stores the new offre and resets the form, while a failure stores an
 * error message.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.CreerOffreDemande
import com.brivaro.app.data.repositories.CreateOffreDemandeCall
import kotlinx.coroutines.flow.update

class CreateOffreJob(
    private val viewModel: MissionsViewModel,
    private val demande: CreerOffreDemande,
    private val offreTitle: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        // isCreating stays true until one of the three branches below resets it.
        state.update { it.copy(pendingOffre = null, isCreating = true, error = null) }
        when (val result = safeApiCall { CreateOffreDemandeCall(viewModel.repository, offreTitle, demande) }) {
                    is SuccessResult -> {
                // The offre was created: the pending demande is no longer needed.
                viewModel.pendingDemande = null
                state.update { it.copy(isCreating = false, pendingOffre = result.data.offre) }
                viewModel.resetForm()
            }
                    is ErrorResult -> state.update { it.copy(isCreating = false, error = result.message) }
                    is NetworkError ->
                state.update { it.copy(isCreating = false, error = "Réseau indisponible : l'offre n'est peut-être pas partie. Réessayez, elle ne sera pas publiée deux fois.") }
                }
    }
}
