/*
 * Compose screen for requesting a swap, built on Voyager, that keeps the form's local state and
 * hands it to SwapDemanderContent. On entry it asks the shared SwapScreenModel to refresh once. It
 * then collects the model's uiStateFlow, so each new state recomposes the screen. The typed amount
 * is checked on every recomposition, and the result goes down to the content together with each
 * value and its setter. The setters let the content change this state without owning it.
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
import swap.SwapScreenModel

data object SwapDemanderScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<SwapScreenModel>()
        val swapUiState by viewModel.uiStateFlow.collectAsState()

        // montantRecu and montantRecuEdit are separate states: the first starts as the literal
        // text montant, while only the second, starting empty, feeds the amount check below.
        val (montantRecu, setMontantRecu) = remember { mutableStateOf("montant") }
        val (montantRecuEdit, setMontantRecuEdit) = remember { mutableStateOf("") }
        val (quantiteMini, setQuantiteMini) = remember { mutableStateOf("0") }
        val (safeCity, setSafeCity) = remember { mutableStateOf("") }
        val (cryptoLibelle, setCryptoLibelle) = remember { mutableStateOf("") }
        val (erreur, setErreur) = remember { mutableStateOf<String?>(null) }
        val (toastMessage, setToastMessage) = remember { mutableStateOf<String?>(null) }

        // Keyed on Unit, so refresh runs once when the screen enters composition and not again on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.refresh()
        }

        // The amount is valid only when it parses to a strictly positive number.
        val montantRecuValeur = montantRecuEdit.toLongOrNull()
        // For example "250" gives 250 and is valid, while "0", "-5", "" and "12.5" all fail,
        // either by parsing to null or by not being above zero.
        val montantValide = montantRecuValeur != null && montantRecuValeur > 0L

        // The content receives every value and its setter, so any field change made there
        // recomposes this screen with the new value.
        Scaffold(
            topBar = { SwapDemanderTopBar(navigator = navigator) },
            containerColor = AppColors.current().background
        ) { padding ->
            SwapDemanderContent(
                padding = padding,
                navigator = navigator,
                montantRecu = montantRecu,
                montantRecuEdit = montantRecuEdit,
                swapUiState = swapUiState,
                montantValide = montantValide,
                quantiteMini = quantiteMini,
                safeCity = safeCity,
                cryptoLibelle = cryptoLibelle,
                erreur = erreur,
                toastMessage = toastMessage,
                setMontantRecu = setMontantRecu,
                setMontantRecuEdit = setMontantRecuEdit,
                setQuantiteMini = setQuantiteMini,
                setSafeCity = setSafeCity,
                setCryptoLibelle = setCryptoLibelle,
                setErreur = setErreur,
                setToastMessage = setToastMessage,
                viewModel = viewModel,
            )
        }
    }
}
