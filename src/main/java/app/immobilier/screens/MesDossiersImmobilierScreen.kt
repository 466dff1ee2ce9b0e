/*
 * Shows the real-estate "my files" screen. It obtains its view model from Koin through Voyager,
 * starts loading on first composition, and passes the collected UI state, the navigator and the
 * URI handler to the body inside a scaffold.
 */
package app.immobilier.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalUriHandler
import app.feature.immobilier.MesDossiersImmobilierViewModel
import app.theme.AppColors
import app.ui.components.AppScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Écran « Mes dossiers » immobilier.
 */
data object MesDossiersImmobilierScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        val vm: MesDossiersImmobilierViewModel = koinScreenModel()
        // collectAsState recomposes the body each time uiState emits a new value.
        val uiState = vm.uiState.collectAsState()
        val uriHandler = LocalUriHandler.current
        // With the Unit key, charger runs once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            vm.charger()
        }
        AppScaffold(
            topBar = { MesDossiersTopBarContent(navigator = navigator) },
            containerColor = AppColors.palette().fond,
        ) { padding ->
            MesDossiersBodyContent(
                uiState = uiState.value,
                vm = vm,
                navigator = navigator,
                uriHandler = uriHandler,
                padding = padding,
            )
        }
    }
}
