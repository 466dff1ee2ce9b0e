package app.conversation.state

import app.chat.MessagingClient
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A new conversation: opening the direct conversation with a member found ([state], read as a field by the glue). */
class MessageSyncService(private val repository: MessagingClient) : ScreenModel {
    @JvmField
    val state = MutableStateFlow(EtatNouvelleConversation())

    /** Opens the conversation with [personne] ([EtatNouvelleConversation.ouverture] meanwhile): its channel goes to [onOuverte], a refusal to [EtatNouvelleConversation.erreur]. */
    suspend fun ouvrir(personne: UtilisateurRecherche, onOuverte: (String) -> Unit) {
        state.update { it.copy(ouverture = true, erreur = null) }
        val result = repository.fetchConversation(personne.id)
        state.update { it.copy(ouverture = false, erreur = if (result is SuccessResult) null else InscriptionModel.errorMessage(result)) }
        if (result is SuccessResult) onOuverte(result.data)
    }
}

/** The coroutine body the glue launches to open the conversation with [personne]. */
class ConversationLambda(
    private val service: MessageSyncService,
    private val personne: UtilisateurRecherche,
    private val onOuverte: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = service.ouvrir(personne, onOuverte)
}

/** The conversation opened with [personne]: its channel's screen is pushed, in [scope]. */
class OpenConversationCallback(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val navigator: cafe.adriel.voyager.navigator.Navigator,
    private val personne: UtilisateurRecherche,
) : (String) -> Unit {
    override fun invoke(canalId: String) {
        scope.launch { navigator.push(ChannelRef(canalId, personne.id)) }
    }
}
