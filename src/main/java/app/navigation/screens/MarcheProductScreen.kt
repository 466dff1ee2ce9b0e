/*
 * Navigable wrapper around MarcheProductContent: the produitId field is its only state and is
 * forwarded by name, unchanged.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import marketplace.screens.MarcheProductContent

data class MarcheProductScreen(val produitId: String) : Screen {
    @Composable
    override fun Content() {
        MarcheProductContent(produitId = produitId).Content()
    }
}
