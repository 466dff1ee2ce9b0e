package chat

import chatdata.ChatItem

/** What a chat line offers besides a tap: answering it. */
class ChatCallbacks(val onRepondre: (ChatItem) -> Unit)
