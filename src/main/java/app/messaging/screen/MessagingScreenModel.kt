package app.messaging.screen

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.messaging.MessagerieRepository
import com.brivaro.app.data.messaging.MessagingConfig
import com.brivaro.app.domain.messaging.Message
import app.math.messageOf
import app.network.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MessagingScreenModel(
    internal val repository: MessagerieRepository,
    webSocketClient: MessagingConfig,
    session: AuthManager,
) : ScreenModel {
    /**
     * The token is read once, when the model is built. A later session change does not update it.
     */
    internal val stateFlow = MutableStateFlow(
        ChatState(
            token = session.currentSession()?.token,
        ),
    )
    val state: StateFlow<ChatState> = stateFlow.asStateFlow()

    init {
        // These two loads run concurrently, so either can finish first.
        screenModelScope.launch {
            // A null selectedId leaves selectedCanal empty after the first fetch.
            RefreshCanalsJob(this@MessagingScreenModel, null)
        }
        screenModelScope.launch {
            val result = repository.fetchUnreadTotal()
            // Only a success updates the count. A failure keeps the default and sets no error
            // message.
            if (result is SuccessResult) {
                stateFlow.update { it.copy(unreadTotal = result.data.total) }
            }
        }
    }

    /** Opens the private channel with [contactId] (found or made by the server) as [CanalOpener] opens a listed one. */
    suspend fun ouvrirConversation(contactId: String) {
        when (val result = repository.openCanalAvec(contactId)) {
            is SuccessResult -> {
                stateFlow.update { s -> s.copy(canals = listOf(result.data) + s.canals.filter { it.id != result.data.id }) }
                CanalOpener(this, result.data.id)
            }
            else -> stateFlow.update { it.copy(errorMessage = messageOf(result)) }
        }
    }

    fun setReplyTarget(message: Message?) {
        stateFlow.update { it.copy(replyTarget = message) }
    }

    override fun onDispose() {
        super.onDispose()
    }
}
