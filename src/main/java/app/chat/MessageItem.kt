package app.chat

/** One Connect message as shown: [text] is null when it can't be decrypted here. */
data class MessageItem(
    val id: String,
    val senderId: String,
    val senderName: String?,
    val type: String,
    val text: String?,
    val sharedCard: Boolean,
    val createdAt: String,
    val mine: Boolean,
)
