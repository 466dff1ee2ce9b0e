/*
 * Holds an evenement id for navigation and draws the detail by delegating Content to an
 * EvenementDetailScreenImpl built with that id.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import app.evenements.creer.EvenementDetailScreenImpl
import cafe.adriel.voyager.core.screen.Screen

data class EvenementDetailScreen(val evenementId: String) : Screen {
    @Composable
    override fun Content() {
        EvenementDetailScreenImpl(evenementId = evenementId).Content()
    }
}
