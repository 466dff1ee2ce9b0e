package app.chat

/** A Connect conversation of the conversations list (`ConversationsState.conversations`); `empty` is its key there. */
typealias KeyedEntryItem = com.brivaro.app.data.connect.CanalDto
