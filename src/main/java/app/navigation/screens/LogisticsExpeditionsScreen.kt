package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import logistics.screens.TransportInterurbainComponents

/** Logistics hub chip « Mes expéditions »: the traveller's own expeditions. */
data object LogisticsExpeditionsScreen : Screen {
    @Composable
    override fun Content() {
        TransportInterurbainComponents().Content()
    }
}
