/*
 * Hosts the screen for publishing a new trip. It gets a `TripSearchViewModel` from Koin, collects
 * its UI state, and dispatches `Retry` once on entry. The form values are held here as remembered
 * state. They are passed down as value-and-setter pairs to `NewExpeditionContent` inside a
 * `Scaffold`, whose top bar pops the navigator on back.
 */
package logistics.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import logistics.viewmodel.TripSearchAction
import logistics.viewmodel.TripSearchViewModel

class LogisticsNouvelleExpeditionScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // `koinScreenModel` ties the model to this Voyager screen rather than to one composition,
        // so each recomposition gets the same instance.
        val model = koinScreenModel<TripSearchViewModel>()
        val state by model.uiState.collectAsState()
        // LaunchedEffect keyed on Unit loads the departure cities once when this content enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) { model.dispatch(TripSearchAction.Retry) }
        // ── État courant du formulaire ─────────────
        // These form values survive recomposition only through remember; they start over empty
        // whenever this content leaves composition.
        val city = remember { mutableStateOf<String?>(null) }
        val departure = remember { mutableStateOf("") }
        val arrival = remember { mutableStateOf("") }
        val capacity = remember { mutableStateOf("") }
        val price = remember { mutableStateOf("") }
        val description = remember { mutableStateOf("") }
        // `NewExpeditionContent` takes its arguments by position, so each value must sit next to
        // its own setter and in this order; swapping two String pairs would still compile but wire
        // the fields wrongly.
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { AppTopBar(title = "Publier un voyage", subtitle = "France → Conakry", onBack = { navigator.pop() }) },
        ) { padding ->
            NewExpeditionContent(
                state, model, navigator, city.value, { city.value = it }, departure.value, { departure.value = it },
                arrival.value, { arrival.value = it }, capacity.value, { capacity.value = it }, price.value, { price.value = it },
                description.value, { description.value = it }, padding,
            )
        }
    }
}
