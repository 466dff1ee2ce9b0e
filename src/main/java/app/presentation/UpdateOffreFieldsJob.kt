package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.prestatairesMissionRequest
import kotlinx.coroutines.flow.update

class UpdateOffreFieldsJob(
    private val viewModel: MissionsViewModel,
    private val titre: String,
    private val description: String,
    private val categorie: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        // isSaving stays true until a branch below resets it. The fields are sent with the fixed
        // arguments shown.
        state.update { it.copy(error = null, isSaving = true) }
        val repository = viewModel.repository
        when (val result = safeApiCall {
            prestatairesMissionRequest(repository, 1, titre, description, null, categorie, null)
        }) {
                    is SuccessResult -> state.update { it.copy(success = result.data, isSaving = false) }
                    is ErrorResult -> state.update { it.copy(error = result.message, isSaving = false) }
                    is NetworkError -> state.update { it.copy(error = "Erreur réseau.", isSaving = false) }
                }
    }
}
