/*
 * Defines the Terrains screen as a Voyager Screen singleton. Content takes the navigator from
 * LocalNavigator and throws if none is provided. It obtains a TerrainsViewModel from Koin, scoped
 * to this screen, and collects its stateFlow as Compose state. Two remembered holders, an int and
 * a nullable string, are passed with the view model, state and navigator into TerrainsContent
 * inside an AppScaffold, whose top bar is built by ScreenContent.
 */
package app.dortalin.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.galrarel.screen.TerrainsViewModel
import app.theme.AppTheme
import app.ui.components.AppScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.wallet.screens.ScreenContent

/** Écran « Terrains ». */
data object TerrainsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<TerrainsViewModel>()
        // etat is passed on as State rather than read here, so changes from the flow recompose
        // only the code that reads it inside TerrainsContent.
        val etat = vm.stateFlow.collectAsState()
        // The tab shown (0: Liste, 1: Carte); remember keeps it across recompositions.
        val planSize = remember { mutableIntStateOf(0) }
        // Starts as null: the id of the parcel chosen on the map.
        val selection = remember { mutableStateOf<String?>(null) }

        // Effet lancé une seule fois pour ce modèle d'écran.
        LaunchedEffect(Unit, TerrainsEffect(vm))

        // The content lambda receives the scaffold padding and hands it to the TerrainsContent
        // instance, which is itself called as a function.
        AppScaffold(
            topBar = { ScreenContent(navigator, 20).invoke(currentComposer, 0) },
            containerColor = AppTheme.couleurs.fond,
            content = { padding ->
                TerrainsContent(
                    tabIndex = planSize,
                    viewModel = vm,
                    uiState = etat,
                    navigator = navigator,
                    selectedParcelId = selection,
                )(padding)
            }
        )
    }
}
