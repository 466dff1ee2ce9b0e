package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.CreerOffreDemande
import com.brivaro.app.data.repositories.missionOfferUpdate
import kotlinx.coroutines.flow.update

class UpdateOffreFieldsJob(
    private val viewModel: MissionsViewModel,
    private val titre: String,
    private val description: String,
    private val categorie: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        // The offer open (its page or its form) gets the three fields; the others are left out of the body, so they stay.
        val offreId = state.value.offreChargee?.id ?: state.value.offre?.id ?: return
        // isSaving stays true until a branch below resets it.
        state.update { it.copy(error = null, isSaving = true) }
        val repository = viewModel.repository
        when (val result = safeApiCall {
            missionOfferUpdate(repository, offreId, CreerOffreDemande(titre, description, metierCode = categorie))
        }) {
                    is SuccessResult -> state.update { it.copy(success = result.data, isSaving = false) }
                    is ErrorResult -> state.update { it.copy(error = result.message, isSaving = false) }
                    is NetworkError -> state.update { it.copy(error = "Erreur réseau.", isSaving = false) }
                }
    }
}
