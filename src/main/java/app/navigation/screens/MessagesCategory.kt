package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.messaging.screen.MessagingScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** Home tile « Messages » and link Messages: the messaging screen (Java reads `instance`). */
data object MessagesCategory : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = OuvrirEcran(MessagingScreen)
}

/** Opens [screen] in place of the tile's screen, so that leaving it disposes its models (the open channel, the loaded status). */
@Composable
fun OuvrirEcran(screen: Screen) {
    val navigator = LocalNavigator.currentOrThrow
    LaunchedEffect(Unit) { navigator.replace(screen) }
}

/** The client tab « Messages » of `ongletsClient`, the same screen. */
typealias MessagesScreen = MessagingScreen
