package app.conversation.state

import app.chat.EntryItem

/** A Connect message as the conversation shows it. */
typealias ConnectMessage = app.chat.MessageItem

/**
 * Both flags start false; erreurEnvoi keeps send failures apart from load errors.
 */
data class EtatConversationConnect(
    val messages: List<ConnectMessage> = emptyList(),
    val chargement: Boolean = false,
    val erreur: String? = null,
    val envoi: Boolean = false,
    val erreurEnvoi: String? = null,
    /** Suggestions shown under the conversation (no file tells where they come from: nothing fills them). */
    val suggestions: List<EntryItem> = emptyList(),
)
