/*
 * Sends a rating and comment for a reference through SanteViewModel's repository and reflects the
 * outcome in its shared state. isSubmitting is raised and the error cleared before the call. Every
 * branch lowers isSubmitting again, and only a success notifies the view model through
 * onReportSent.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.SubmitConsultationAvis
import kotlinx.coroutines.flow.update

class ReportOffreJob(
    private val viewModel: SanteViewModel,
    private val reference: String,
    private val rating: Int,
    private val comment: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        state.update { it.copy(isSubmitting = true, error = null) }
        val repository = viewModel.repository
        when (val result = safeApiCall(
            SubmitConsultationAvis(repository, reference, rating, comment)
        )) {
                    is SuccessResult -> {
                state.update { it.copy(isSubmitting = false) }
                // onReportSent receives null here, not the result data.
                viewModel.onReportSent(null)
            }
                    is ErrorResult -> state.update { it.copy(isSubmitting = false, error = result.message) }
                    is NetworkError -> state.update { it.copy(isSubmitting = false, error = "Erreur réseau.") }
                }
    }
}
