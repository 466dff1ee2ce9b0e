package app.navigation.screens

import androidx.compose.runtime.Composable
import app.messaging.screen.MessagingScreen
import cafe.adriel.voyager.core.screen.Screen

/** Home tile « Messages » and link Messages: the messaging screen (Java reads `instance`). */
data object MessagesCategory : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = MessagingScreen.Content()
}

/** The client tab « Messages » of `ongletsClient`, the same screen. */
typealias MessagesScreen = MessagingScreen
