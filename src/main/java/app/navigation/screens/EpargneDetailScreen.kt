/*
 * Turns an epargne id into a navigable screen; all UI comes from EpargneDetailCallbacks,
 * constructed with that id each time Content runs.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import epargne.ui.EpargneDetailCallbacks

data class EpargneDetailScreen(val epargneId: String) : Screen {
    @Composable
    override fun Content() {
        EpargneDetailCallbacks(epargneId = epargneId).Content()
    }
}
