/*
 * Shares the commandeId shape of MarcheCommandeGarantieScreen but renders
 * MarcheCommandeRetourContent; as separate data classes, their instances never compare equal.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import marketplace.screens.MarcheCommandeRetourContent

data class MarcheCommandeRetourScreen(val commandeId: String) : Screen {
    @Composable
    override fun Content() {
        MarcheCommandeRetourContent(commandeId = commandeId).Content()
    }
}
