package app.feature.ads

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Écran des préférences de publicité de l'usager.
 *
 * Le `ScreenModel` est fourni par Koin et conservé dans le `ScreenModelStore`
 * de l'écran.
 */
data object PreferencesPubliciteScreen : Screen {
    @Composable
    override fun Content() {
        // Throws if no Navigator is in the composition, so this screen must be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        // The model survives recomposition, so loadPreferences and the UI act on one instance.
        val screenModel = koinScreenModel<PreferencesPubViewModel>()

        val state by screenModel.uiState.collectAsState()
        // One-shot mount : pull the snapshot once.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so state-driven recompositions don't reload; it runs again only when
            // Content re-enters the composition.
            screenModel.loadPreferences()
        }

        Scaffold(
            topBar = {
                AdsTabTopBar(
                    title = "Préférences",
                    onBack = { navigator.pop() }
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
            content = { innerPadding ->
                PreferencesPubliciteContent(
                    screenModel = screenModel,
                    state = state,
                    modifier = Modifier.padding(innerPadding)
                )
            }
        )
    }
}

/** The preferences' body under the name its compiled restart lambda (`ScreenUpdateLambda`) calls. */
@Composable
fun contenuPreferences(etat: FeedTab, viewModel: AdsRepository, modifier: Modifier) = ContenuPreferences(etat, viewModel, modifier)
