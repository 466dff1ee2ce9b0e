package app.messages

/** The Connect conversations list's state under the name `app.telsatia.list.LazyListContent` reads. */
typealias ConversationsState = app.conversation.state.EtatConversationsConnect
