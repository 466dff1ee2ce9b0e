package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import marketplace.screens.MarketplaceScreen

/** Home tile « Marché » and link Marche: the marketplace. */
data object MarketCategory : Screen {
    @Composable
    override fun Content() {
        remember { MarketplaceScreen() }.Content()
    }
}
