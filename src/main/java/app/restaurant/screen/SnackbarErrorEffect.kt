package app.restaurant.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

/** Affiche le message en attente dans le Snackbar, puis le retire de l'état. */
@Composable
internal fun SnackbarErrorEffect(
    screenModel: DiasporaApi,
    state: State<ActionKind>,
    snackbarHostState: SnackbarHostState,
) {
    LaunchedEffect(state.value.snackbarMessage) {
        // A null message means nothing is pending, so the effect leaves state untouched.
        val message = state.value.snackbarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        // The message is cleared once shown so it is shown only once; cleared before, it would
        // restart this effect and cancel the display.
        screenModel.mutableState.update { it.copy(snackbarMessage = null) }
    }
}
