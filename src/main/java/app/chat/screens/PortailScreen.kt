package app.chat.screens

/** A Connect conversation opened by its channel and title (glue `app.form.ClickAction` 11). */
typealias PortailScreen = app.conversation.state.ChannelRef
