package reservation

import app.galrarel.screen.DossierRepository
import app.galrarel.screen.ReservationState
import app.network.SuccessResult
import app.result.errorMessage
import com.brivaro.app.data.messaging.MessagerieRepository
import com.brivaro.app.domain.messaging.TypeMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext

/**
 * Sends [message] to the developer [recipientId] of project [projetId] in [conversationId] (the
 * conversation of the subdivision's file), as a text message of the messaging channels; the send is
 * marked while it runs and a refusal is kept as the page's error.
 */
class EnvoiMessageJob(
    private val repository: DossierRepository,
    private val conversationId: String,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") recipientId: String,
    @Suppress("UNUSED_PARAMETER") projetId: String,
    @Suppress("UNUSED_PARAMETER") current: ReservationState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (message.isBlank()) return
        repository.uiState.update { it.copy(isSending = true, erreur = null) }
        val r = GlobalContext.get().get<MessagerieRepository>().sendMessage(conversationId, message.trim(), TypeMessage.TEXTE, null)
        repository.uiState.update { it.copy(isSending = false, erreur = if (r is SuccessResult) null else r.errorMessage) }
    }
}
