/*
 * Voyager screen that takes ListViewModel from Koin, collects its uiState as Compose State, starts
 * a load, and lays out a scaffold holding the FAB and a body that reacts to that state.
 */
package app.telsatia.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.theme.ScaffoldContent
import app.theme.appColors
import app.telsatia.state.ListViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

object TelsatiaListScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<ListViewModel>()

        val state = viewModel.uiState.collectAsState()
        // Keyed on Unit, so load runs once when Content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.load()
        }
        ScaffoldContent(
            title = ScreenTitle,
            floatingActionButton = {
                FabContent(navigator)
            },
            containerColor = appColors().background,
            content = { padding ->
                ScreenBodyContent(
                    viewModel = viewModel,
                    state = state,
                    navigator = navigator,
                    padding = padding,
                )
            },
        )
    }

    /**
     * Every TelsatiaListScreen counts as equal, and hashCode is a fixed constant so equal values
     * hash alike.
     */
    override fun equals(other: Any?): Boolean = this === other || other is TelsatiaListScreen

    override fun hashCode(): Int = -1178336082

    override fun toString(): String = "TelsatiaListScreenImpl"
}
