/*
 * Opens one Connect conversation as a navigator screen, with a top bar titled [titre] and the
 * messaging content opened directly on [canalId]. Being a data class, two refs are equal when both
 * channel and title match.
 */
package app.conversation.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.screens.ConnectContent
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** One Connect conversation, [canalId] opened at once under [titre]. */
data class ChannelRef(val canalId: String, val titre: String) : Screen {
    /**
     * The title under another name.
     */
    val label: String get() = titre

    /**
     * Draws the top bar and the conversation inside the scaffold's padding.
     */
    @Composable
    override fun Content() {
        // Throws if no navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        // The top bar's back pops this screen. Since ConnectContent receives [canalId] as its
        // starting channel, its own system-back handler stays disabled for it, so system back is
        // also left to the navigator.
        Scaffold(topBar = { AppTopBar(titre, onBack = { navigator.pop() }) }) { Box(Modifier.padding(it)) { ConnectContent.Content(canalId) } }
    }
}
