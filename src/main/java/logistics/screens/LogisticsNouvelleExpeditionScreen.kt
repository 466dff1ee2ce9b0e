package logistics.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.immobilier.screens.ScreenContentLambda
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import logistics.NouveauVoyageViewModel

class LogisticsNouvelleExpeditionScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Voyager ties this ScreenModel to the Screen, so recomposition keeps the same instance.
        val model = koinScreenModel<NouveauVoyageViewModel>()
        // Each new uiState emission triggers a recomposition with the latest value.
        val state by model.uiState.collectAsState()
        // LaunchedEffect keyed on Unit runs the init once when this content enters composition,
        // not on each recomposition.
        LaunchedEffect(Unit) { InitScreenModelLambda(model) }
        // ── État courant du formulaire ─────────────
        val currentTrip                      = remember { mutableStateOf<Trip?>(null) }
        // These form values survive recomposition only through remember; they start over empty
        // whenever this content leaves composition.
        val role                             = remember { mutableStateOf("") }
        val description                      = remember { mutableStateOf("") }
        val tripDate                         = remember { mutableStateOf("") }
        val pickerExpedition                 = remember { mutableStateOf("") }
        val pickerLivraison                  = remember { mutableStateOf("") }
        // The form state is created here and handed down, so the content reads and writes the same
        // holders.
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { ScreenContentLambda(navigator) }
                           )
                      { padding ->
                NewExpeditionContent(
                    model                  = model,
                    state                  = state,
                    navigator              = navigator,
                    role                   = role,
                    description            = description,
                    tripDate               = tripDate,
                    pickerExpedition       = pickerExpedition,
                    pickerLivraison        = pickerLivraison,
                    currentTrip            = currentTrip
                )
            }
    }
}
