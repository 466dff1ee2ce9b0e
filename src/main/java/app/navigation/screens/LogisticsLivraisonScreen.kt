package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import logistics.screens.LogisticsDeliveryScreen

/** Logistics hub chip « Livraison »: the carrier confirms a hand-over with the recipient's code. */
data object LogisticsLivraisonScreen : Screen {
    @Composable
    override fun Content() {
        LogisticsDeliveryScreen().Content()
    }
}
