package app.conversation.state

/**
 * Loading defaults to true, so an empty list first shows as loading, not as empty.
 */
data class EtatConversationsConnect(
    val conversations: List<ConnectConversation> = emptyList(),
    val chargement: Boolean = true,
    val erreur: String? = null,
)
