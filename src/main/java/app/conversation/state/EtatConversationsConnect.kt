package app.conversation.state

/** A Connect conversation as the list shows it. */
typealias ConnectConversation = com.brivaro.app.data.connect.CanalDto

/**
 * Loading defaults to true, so an empty list first shows as loading, not as empty.
 */
data class EtatConversationsConnect(
    val conversations: List<ConnectConversation> = emptyList(),
    val chargement: Boolean = true,
    val erreur: String? = null,
)
