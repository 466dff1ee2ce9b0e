/*
 * Sends a reply in a conversation and stores the returned replies in _state.reponses. isSending is
 * raised and the old error cleared before the call. Every outcome lowers isSending, and a failure
 * puts either the API message or a fixed network message in errorConsultation.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

private suspend fun SanteViewModel.envoyerReponseJob(
    conversationId: String,
    contenu: String,
    type: String,
) {
    _state.update { it.copy(isSending = true, errorConsultation = null) }
    when (val result =
        repository.EnvoyerReponse(
            conversationId,
            contenu,
            type
        )) {
        is SuccessResult -> _state.update {
            it.copy(
                reponses = result.data,
                isSending = false
            )
        }
        is ErrorResult -> _state.update {
            it.copy(
                isSending = false,
                errorConsultation = result.message
            )
        }
        is NetworkError -> _state.update {
            it.copy(
                isSending = false,
                errorConsultation = "Erreur réseau."
            )
        }
    }
}
