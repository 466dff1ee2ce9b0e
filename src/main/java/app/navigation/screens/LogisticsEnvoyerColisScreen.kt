package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import logistics.screens.LogisticsSendScreen

/** Logistics hub chip « Envoyer un colis »: a parcel declared in a traveller's expedition. */
data object LogisticsEnvoyerColisScreen : Screen {
    @Composable
    override fun Content() {
        LogisticsSendScreen().Content()
    }
}
