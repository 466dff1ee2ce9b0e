package app.messaging.screen

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.domain.messaging.TypeMessage
import kotlinx.coroutines.flow.update

internal suspend fun MessageSender(
    model: MessagingScreenModel,
    canalId: String,
    content: String,
    type: TypeMessage,
) {
    // Every result branch below resets isSending.
    model.stateFlow.update { it.copy(isSending = true) }
    // The reply target is read at send time. It is cleared only on success, so a failed send keeps
    // it.
    when (val result = model.repository.sendMessage(
        canalId,
        content,
        type,
        model.stateFlow.value.replyTarget?.id,
    )) {
        is SuccessResult -> model.stateFlow.update {
            it.copy(
                replyTarget = null,
                isSending = false,
                messages = it.messages + result.data,
            )
        }

        is ErrorResult -> model.stateFlow.update {
            it.copy(
                isSending = false,
                errorMessage = result.message
            )
        }

        is NetworkError -> model.stateFlow.update {
            it.copy(
                isSending = false,
                errorMessage = "Erreur réseau."
            )
        }
    }
}
