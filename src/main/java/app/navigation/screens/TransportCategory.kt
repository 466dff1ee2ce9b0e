package app.navigation.screens

import androidx.compose.runtime.Composable
import app.transport.screen.TransportHubScreen
import cafe.adriel.voyager.core.screen.Screen

/** Home tile « Transport »: ride request and inter-city trips. */
data object TransportCategory : Screen {
    @Composable
    override fun Content() {
        TransportHubScreen.Content()
    }
}
