/*
 * Screen showing one swap, identified by id, built on Voyager. Two effects keyed on the id run
 * separately: one does the initial load and the other polls while the swap is in progress. The
 * model's state is collected here, and the screen works out whether the current role is the
 * electronic holder. It passes that, the loaded swap and its own local state (note, a finishing
 * flag, a commission text) with their setters to SwapDetailContent.
 */
package app.actions2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.theme.AppColors
import com.brivaro.app.domain.swap.RoleSwap
import swap.SwapScreenModel

data class SwapDetailScreen(val id: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<SwapScreenModel>()
        // The State object is kept as well as its delegated value, because the polling effect
        // reads statusState.value on each turn and so sees the newest state rather than one
        // captured at launch.
        val uiState = viewModel.uiStateFlow.collectAsState()
        val swapUiState by uiState

        val (note, setNote) = remember { mutableStateOf("") }
        val (terminerSwapEnCours, setTerminerSwapEnCours) = remember { mutableStateOf(false) }
        val (transfertCommission, setTransfertCommission) = remember { mutableStateOf("") }

        LaunchedEffect(id) {
            SwapDetailLoadEffect(viewModel, this@SwapDetailScreen).invoke(this)
        }

        // Kept apart from the load effect so that both run as independent coroutines; changing id
        // cancels and restarts each of them.
        LaunchedEffect(id) {
            SwapStatusPollingEffect(viewModel, this@SwapDetailScreen, uiState).invoke(this)
        }

        val swap = swapUiState.swap
        // A swap that is still null gives false, so the top bar treats an unloaded swap as not
        // held by the holder role.
        val estPorteurSwap = swap?.role == RoleSwap.PORTEUR_ELECTRONIQUE

        Scaffold(
            topBar = { SwapDetailTopBar(estPorteurSwap = estPorteurSwap, navigator = navigator) },
            containerColor = AppColors.current().background
        ) { padding ->
            SwapDetailContent(
                padding = padding,
                screen = this@SwapDetailScreen,
                swap = swap,
                swapUiState = swapUiState,
                estPorteurSwap = estPorteurSwap,
                termineSwapEnCours = terminerSwapEnCours,
                setTerminerSwapEnCours = setTerminerSwapEnCours,
                note = note,
                setNote = setNote,
                transfertCommission = transfertCommission,
                setTransfertCommission = setTransfertCommission,
                viewModel = viewModel,
            )
        }
    }
}
