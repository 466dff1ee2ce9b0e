/*
 * Fetches a conversation and either opens its channel screen or reports the failure, then clears
 * the loading flag.
 */
package app.conversation.state

import androidx.compose.runtime.MutableState
import app.chat.MessagingClient
import app.network.SuccessResult
import cafe.adriel.voyager.navigator.Navigator

suspend fun loadConversation(
    repository: MessagingClient,
    conversationId: String,
    navigator: Navigator,
    screenTitle: String,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    val fetchResult = repository.fetchConversation(conversationId)
    if (fetchResult is SuccessResult) {
        navigator.push(
            ChannelRef(
                fetchResult.data as String,
                screenTitle
            )
        )
    } else {
        errorState.value = InscriptionModel.errorMessage(fetchResult)
    }
    // Reached after either outcome, but skipped if fetchConversation throws, which leaves loading
    // set.
    loadingState.value = false
}
