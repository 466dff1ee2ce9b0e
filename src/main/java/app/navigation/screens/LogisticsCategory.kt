/*
 * Shows the logistics hub with the selected tab index remembered across recompositions, starting
 * at 0, and one chip « Transporteurs » leading to LogisticsTransporteurScreen.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import logistics.screens.LogisticsScreenContent

/** Home tile « Logistique »: the logistics hub, its chips and the travellers' open expeditions. */
data object LogisticsCategory : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val selectedTab = remember { mutableStateOf(0) }
        // LogisticsScreenContent returns a composable, which the trailing () invokes at once.
        LogisticsScreenContent(navigator, selectedTab, listOf("Transporteurs" to LogisticsTransporteurScreen))()
    }
}
