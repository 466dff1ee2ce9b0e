package app.messaging.screen

import com.brivaro.app.domain.messaging.Canal
import com.brivaro.app.domain.messaging.Message
import com.brivaro.app.domain.messaging.TypingUser

/** The messaging screen's state: the channels, the open one and its messages, the message replied to. */
data class ChatState(
    val token: String? = null,
    val canals: List<Canal> = emptyList(),
    val selectedCanal: Canal? = null,
    val messages: List<Message> = emptyList(),
    val isLoadingMessages: Boolean = false,
    val isSending: Boolean = false,
    val errorMessage: String? = null,
    val replyTarget: Message? = null,
    val unreadTotal: Int = 0,
    val typingUsers: List<TypingUser> = emptyList(),
)
