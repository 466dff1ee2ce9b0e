/*
 * Declares the activation screen as a Voyager screen that owns the form's state. It gets
 * FinanceViewModel from Koin and starts a load. It then lays out a scaffold with FinanceTopBar and
 * FinanceContentLambda. Each state holder is created with remember and passed down as the holder
 * itself, so child composables read and change one shared set of values across recompositions.
 */
package finance.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.ui.components.Scaffold as AppScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.finance.FinanceOptions
import finance.FinanceViewModel

data object FinanceActiverScreenImpl : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<FinanceViewModel>()
        val uiState = viewModel.uiState.collectAsState()
        // Starts at 0 and indexes FinanceOptions.labels below, so any index outside that list's
        // range would throw there.
        val selectedIndex = remember { mutableIntStateOf(0) }
        val title = remember { mutableStateOf("") }
        val flagA = remember { mutableStateOf(12f) }
        // first() throws if FinanceOptions.exampleAmounts is empty.
        val amountInput = remember { mutableStateOf(FinanceOptions.exampleAmounts.first()) }
        val dialogOpen = remember { mutableStateOf("") }
        val selectedLabel: String = FinanceOptions.labels[selectedIndex.intValue]
        val bg = AppColors.current().background
        // With Unit as the key, load runs once when Content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }
        AppScaffold(
            topBar = { FinanceTopBar(navigator) },
            containerColor = bg
        ) { padding ->
            FinanceContentLambda(
                padding,
                viewModel,
                selectedIndex,
                title,
                dialogOpen,
                flagA,
                amountInput,
                uiState,
                navigator,
                selectedLabel
            )
        }
    }

    override fun toString(): String {
        return "FinanceActiverScreenImpl"
    }
}
