/*
 * Creates a consultation for a reference from a name, description and tarif, using
 * SanteViewModel's repository and state. It sets isSubmitting and clears the error before the
 * call. Every branch then clears isSubmitting, and onSaved is called only on success.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.repositories.createConsultation
import kotlinx.coroutines.flow.update

class ServiceSaveJob(
    private val viewModel: SanteViewModel,
    private val reference: String,
    private val nom: String,
    private val description: String,
    private val tarif: String,
    private val onSaved: () -> Unit,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        state.update { it.copy(isSubmitting = true, error = null) }
        val repository = viewModel.repository
        // createConsultation is called directly rather than through safeApiCall, yet its result is
        // matched against the same three outcomes.
        when (val result = repository.createConsultation(reference, nom, description, tarif)) {
                    is SuccessResult -> {
                state.update { it.copy(isSubmitting = false) }
                onSaved()
            }
                    is ErrorResult -> state.update { it.copy(isSubmitting = false, error = result.message) }
                    is NetworkError -> state.update { it.copy(isSubmitting = false, error = "Erreur réseau.") }
                }
    }
}
