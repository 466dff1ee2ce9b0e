package app.conversation.state

import app.chat.LoadHistoryCall
import app.chat.MessagingClient
import app.chat.SendMessageCall
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** One Connect conversation's messages and its send (glue `app.form.ClickAction` 18 sends through it). */
class ChannelViewModel(internal val client: MessagingClient) : ScreenModel {
    val state = MutableStateFlow(EtatConversationConnect())
}

/** [texte] encrypted and sent on [canalId], the conversation read again, then [onSent] (the field emptied). */
class SendMessageAction(
    private val viewModel: ChannelViewModel,
    private val canalId: String,
    private val texte: String,
    private val onSent: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(envoi = true, erreurEnvoi = null) }
        try {
            SendMessageCall(texte, viewModel.client, canalId)()
            val messages = LoadHistoryCall(viewModel.client, canalId)()
            viewModel.state.update { it.copy(envoi = false, messages = messages) }
            onSent()
        } catch (e: Exception) {
            viewModel.state.update { it.copy(envoi = false, erreurEnvoi = e.message ?: "Message non envoyé.") }
        }
    }
}
