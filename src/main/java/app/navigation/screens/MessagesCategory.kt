package app.navigation.screens

import app.messaging.screen.MessagingScreen

/** Home tile « Messages », link Messages and the client tab « Messages »: the messaging screen. */
typealias MessagesCategory = MessagingScreen

/** The client tab « Messages » of `ongletsClient`, the same screen. */
typealias MessagesScreen = MessagingScreen
