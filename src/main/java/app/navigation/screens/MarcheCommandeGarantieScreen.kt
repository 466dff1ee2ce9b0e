/*
 * Screen for the garantie view of a commande: it keeps commandeId and renders
 * MarcheCommandeGarantieContent for it, adding no state or logic.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import marketplace.screens.MarcheCommandeGarantieContent

data class MarcheCommandeGarantieScreen(val commandeId: String) : Screen {
    @Composable
    override fun Content() {
        MarcheCommandeGarantieContent(commandeId = commandeId).Content()
    }
}
