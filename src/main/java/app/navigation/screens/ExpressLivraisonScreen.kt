/*
 * Navigation wrapper keyed by livraisonId; its Content passes the id by position to
 * ExpressLivraisonScreenImpl and renders that object's Content.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import screens.ExpressLivraisonScreenImpl

data class ExpressLivraisonScreen(val livraisonId: String) : Screen {
    @Composable
    override fun Content() {
        ExpressLivraisonScreenImpl(livraisonId).Content()
    }
}
