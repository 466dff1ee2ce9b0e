/*
 * Fetches a channel's messages from the repository and writes the outcome into the model's state,
 * clearing the loading flag on every branch, including results that are neither success nor error.
 */
package app.messaging.screen

import app.network.ErrorResult
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Loads the open channel's messages; with [avant], the older page goes above those shown. */
internal suspend fun MessagesLoadJob(model: MessagingScreenModel, canalId: String, avant: String?) {
    when (val result = model.repository.fetchMessages(canalId, avant)) {
        is SuccessResult -> model.stateFlow.update {
            // Without a cursor the page replaces the list; with one, the older page goes first, so
            // older [m1, m2] over shown [m3] gives [m1, m2, m3].
            it.copy(messages = if (avant == null) result.data else result.data + it.messages, isLoadingMessages = false)
        }
        is ErrorResult -> model.stateFlow.update { it.copy(isLoadingMessages = false, errorMessage = result.message) }
        else -> model.stateFlow.update { it.copy(isLoadingMessages = false) }
    }
}
