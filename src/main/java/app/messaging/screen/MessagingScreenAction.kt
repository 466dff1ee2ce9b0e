/*
 * Packs a send as a suspend function of a coroutine scope, so it can be launched; the scope and
 * the continuation go unused.
 */
package app.messaging.screen

import com.brivaro.app.domain.messaging.TypeMessage
import kotlinx.coroutines.CoroutineScope

/** The message typed sent to the open channel (glue `ActionDispatcher` 27). */
class MessagingScreenAction(
    private val model: MessagingScreenModel,
    private val canalId: String,
    private val contenu: String,
    private val type: TypeMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MessageSender(model, canalId, contenu, type)
}
