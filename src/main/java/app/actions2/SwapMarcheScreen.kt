/*
 * A Voyager screen that owns all state of the swap market. It gets the SwapViewModel through Koin,
 * collects its ui state flow, and remembers the tab index, the offer picked for trading and the
 * two input strings. These are passed down to MarcheTabContent for the body and to the dialog
 * parts. A non-null offer payload is what opens the trade dialog, and setting it back to null
 * closes it.
 */
package app.actions2

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.swap.OffreEspeces
import swap.SwapViewModel
import app.ui.components.Scaffold

/** Ecran marche des echanges d'especes. */
data object SwapMarcheScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SwapViewModel>()
        val uiState = viewModel.uiStateFlow.collectAsState()
        // These remembered values survive recomposition but are reset whenever the screen leaves
        // composition. The inputs start empty, and the first tab is selected.
        val selectedTab = remember { mutableIntStateOf(0) }
        val offerToTradePayload = remember { mutableStateOf<OffreEspeces?>(null) }
        val minInput = remember { mutableStateOf("") }
        val maxInput = remember { mutableStateOf("") }

        // Keyed on Unit, so load runs once each time the screen enters composition, not on every
        // recomposition. It is always passed null.
        LaunchedEffect(Unit) {
            viewModel.load(null)
        }

        Scaffold(
            topBar = { SwapTopBar(navigator) },
            containerColor = AppColors.current().background,
            content = { padding ->
                MarcheTabContent(
                    uiState = uiState,
                    viewModel = viewModel,
                    navigator = navigator,
                    selectedTab = selectedTab,
                    offerToTradePayload = offerToTradePayload,
                    minInput = minInput,
                    maxInput = maxInput,
                )(padding)
            },
        )

        // The payload is read once into a local so the non-null smart cast holds inside the dialog
        // lambdas.
        val offerForDialog = offerToTradePayload.value
        if (offerForDialog != null) {
            // Dismissing by tapping outside only clears the payload. minInput and maxInput are not
            // reset there, so typed values stay for the next offer opened.
            AlertDialog(
                onDismissRequest = { offerToTradePayload.value = null },
                confirmButton = {
                    OfferConfirmButton(
                        viewModel,
                        offerForDialog,
                        navigator,
                        maxInput,
                        minInput,
                        uiState,
                        offerToTradePayload,
                    )()
                },
                dismissButton = { OfferDismissButton(offerToTradePayload) },
                title = ActionKind.dialogTitle,
                text = { OfferFields(offerForDialog, minInput, maxInput, uiState)() },
            )
        }
    }
}
