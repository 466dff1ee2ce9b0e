package app.messaging.screen

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun CanalOpener(model: MessagingScreenModel, canalId: String) {
    model.stateFlow.update { it.copy(isLoadingMessages = true) }
    when (val result = model.repository.openCanal(canalId)) {
        is SuccessResult -> {
            // Old messages are cleared first so the previous canal's list never shows under the
            // new one.
            model.stateFlow.update { it.copy(selectedCanal = result.data, messages = emptyList(), isLoadingMessages = false) }
            // These are separate launches, so this function returns without waiting for either.
            model.screenModelScope.launch { MessagesLoadJob(model, canalId, null) }
            model.screenModelScope.launch {
                model.repository.markCanalAsRead(canalId)
                // The local unread count is zeroed whatever markCanalAsRead returns.
                model.stateFlow.update { state -> state.copy(canals = state.canals.map { canal ->
                    if (canal.id == canalId) canal.copy(unreadCount = 0) else canal
                }) }
            }
        }

        is ErrorResult -> model.stateFlow.update { it.copy(isLoadingMessages = false, errorMessage = result.message) }
        is NetworkError -> model.stateFlow.update { it.copy(isLoadingMessages = false) }
    }
}
