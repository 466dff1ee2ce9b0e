/*
 * Auction list screen. It asks the view model to load auctions once when the screen enters
 * composition, then renders the shared marketplace state through OffreCardContent inside a
 * scaffold. The scaffold's back arrow pops the navigator.
 */
package marketplace.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.theme.appColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import marketplace.MarketplaceViewModel

class EnchereScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: MarketplaceViewModel = koinScreenModel()
        val uiState by viewModel.uiState.collectAsState()
        // Chargement des enchères à l'ouverture de l'écran.
        LaunchedEffect(Unit) {
            viewModel.chargerEncheres()
        }
        Scaffold(
            topBar = {
                MarketplaceTopBar(
                    titre = "Enchères",
                    navigator = navigator,
                    retour = { navigator.pop() }
                )
            },
            containerColor = appColors().background
        ) { padding ->
            OffreCardContent(
                viewModel = viewModel,
                padding = padding,
                state = uiState
            )
        }
    }
}
