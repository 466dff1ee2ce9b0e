/*
 * Scrolls a conversation's list to its newest message when run as a coroutine body, reading the
 * message count from [state] only at that moment.
 */
package app.chat.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.messaging.screen.ChatState
import kotlinx.coroutines.CoroutineScope

/** The conversation's list brought to its newest message. */
class ChatScrollJob(private val listState: LazyListState, private val state: State<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // [state] must hold a ChatState when this runs, or the cast throws.
        val count = (state.value as ChatState).messages.size
        // An empty list is skipped, since its last index would be −1; with 5 messages it animates
        // to index 4.
        if (count > 0) listState.animateScrollToItem(count - 1)
    }
}
