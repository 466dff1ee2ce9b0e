package app.profil.action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.appColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.pay.ComptoirOuvert
import app.immobilier.screens.GangTopBar
import app.ui.components.AppScaffold

/** The code's page under the name the counter's amount step (`chargerComptoirOuvert`) gives it. */
typealias PayerMontantScreen = PayerCodeScreen

/**
 * Paiement d'un code : l'étape affichée suit l'état de paiement exposé par le [PayViewModel].
 */
data class PayerCodeScreen(val code: String) : Screen {
    // One page (and view model) per code: a counter's page is replaced by its sale's.
    override val key: String = "PayerCodeScreen:" + code

    /**
     * Which step is shown follows the view model's payment state, and the local states below are
     * handed to PayerCodeContent.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val payViewModel = koinScreenModel<PayViewModel>()
        val screenState = payViewModel.state.collectAsState()
        // Stays "chargement" until the effect below copies the first payment state into it.
        val etapeState = remember { mutableStateOf("chargement") }
        val payerCodeInput = remember { mutableStateOf("") }
        val comptoirOuvertState = remember { mutableStateOf<ComptoirOuvert?>(null) }
        val erreurState = remember { mutableStateOf<String?>(null) }
        // Keyed on code, so verification runs once per code rather than on every recomposition.
        LaunchedEffect(code) { payViewModel.verifierCode(code) }
        // Synchronise l'étape affichée avec l'état de paiement courant
        LaunchedEffect(screenState.value.payement) {
            // The step is the enum constant's name in lowercase, so step strings must match those
            // names.
            etapeState.value = screenState.value.payement.name.lowercase()
        }
        AppScaffold(
            topBar = { GangTopBar(onClose = { navigator.pop() }) },
            containerColor = appColors().background,
        ) { padding ->
            PayerCodeContent(
                padding,
                payViewModel,
                this@PayerCodeScreen,
                navigator,
                screenState,
                etapeState,
                erreurState,
                payerCodeInput,
                comptoirOuvertState,
            )
        }
    }
}
