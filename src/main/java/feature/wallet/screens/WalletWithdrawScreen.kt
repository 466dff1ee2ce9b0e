/*
 * Builds the wallet withdrawal form as a Voyager screen. The typed amount, payment method and
 * phone number live in local Compose state, and each change asks the Koin-provided view model for
 * a fresh simulation. Confirmation is enabled only when the amount, balance, method, phone and a
 * matching simulation all agree. Confirming opens a bottom sheet that receives a withdrawal key
 * tied to the current inputs. Once the view model's state carries a transaction, the sheet closes
 * and a success dialog appears, and dismissing that dialog pops the screen.
 */
package feature.wallet.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.MethodePaiement
import com.brivaro.app.feature.wallet.WalletViewModel
import org.koin.compose.currentKoinScope
import app.theme.AppTheme
import app.math.IdGenerator
import java.util.regex.Pattern

/**
 * Voyager screen for withdrawing money from the wallet.
 *
 * @param solde balance shown while the wallet is not loaded
 */
data class WalletWithdrawScreen(
    val solde: Long,
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val koinScope = currentKoinScope()
        // The factory runs only when no model is stored for this screen yet, so recompositions
        // keep the same WalletViewModel.
        val viewModel = rememberScreenModel(
            tag = null,
            factory = {
                koinScope.get<WalletViewModel>()
            }
        )
        val uiState = viewModel.state.collectAsState()
        var montantTexte by remember { mutableStateOf("") }
        var methode by remember { mutableStateOf<MethodePaiement?>(null) }
        // The field starts with the prefix that the validation pattern below requires, so the user
        // types only the remaining digits.
        var telephone by remember { mutableStateOf("+224") }
        var afficherConfirmation by remember { mutableStateOf(false) }
        var afficherSucces by remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        // A new withdrawal key whenever amount, method or phone number change
        val retraitId = remember(montantTexte, methode, telephone) { "retrait-" + IdGenerator.generate() }
        // Only the digits of the typed amount count
        val montant = remember(montantTexte) { montantTexte.filter { it.isDigit() }.toLongOrNull() ?: 0L }
        // A valid number is the +224 prefix followed by exactly 8 or 9 digits and nothing else.
        // For example, "+22461234567" passes, but "+224 61234567" fails because of the space.
        val telephoneValide = remember(telephone) { Pattern.compile("^\\+224[0-9]{8,9}\$").matcher(telephone).matches() }
        val wallet = uiState.value.wallet
        // The screen's own solde is used only until the view model holds a wallet.
        val soldeDisponible = wallet?.solde ?: this.solde
        // Reruns the simulation whenever an input changes, and cancels the previous run if it is
        // still active.
        LaunchedEffect(montant, methode, telephone, telephoneValide) { viewModel.simulerRetrait(montant, telephoneValide, methode) }
        // A simulation only counts for the amount currently typed
        val simulation = uiState.value.simulation?.takeIf { it.montant == montant }
        // Example: with a balance of 50000 and the text "12 500", montant is 12500, which passes
        // the 1000 minimum and the balance bound. The button still waits for a method, a valid
        // phone number and a simulation for 12500 whose total is at most 50000.
        val peutConfirmer = 1000L <= montant && montant <= soldeDisponible && methode != null && telephoneValide &&
            simulation != null && simulation.total <= soldeDisponible
        // Keyed on the message, so each new message shows one snackbar, while the same message
        // repeated stays silent until it changes.
        LaunchedEffect(uiState.value.message) {
            uiState.value.message?.let { snackbarHostState.showSnackbar(it) }
        }
        val transaction = uiState.value.transaction
        // Runs when the transaction changes; a non-null transaction closes the confirmation sheet
        // and opens the success dialog.
        LaunchedEffect(transaction) {
            if (uiState.value.transaction != null) {
                afficherConfirmation = false
                afficherSucces = true
            }
        }
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            topBar = {
                WalletWithdrawTopBar(navigator)
            },
            containerColor = AppTheme.colors().background,
            content = { padding ->
                WalletWithdrawForm(
                    padding = padding,
                    peutConfirmer = peutConfirmer,
                    montant = montant,
                    telephoneValide = telephoneValide,
                    simulation = simulation,
                    solde = soldeDisponible,
                    montantTexte = montantTexte,
                    onMontantTexteChange = { montantTexte = it },
                    methode = methode,
                    onMethodeChange = { methode = it },
                    telephone = telephone,
                    onTelephoneChange = { telephone = it },
                    uiState = uiState.value,
                    onConfirmer = { afficherConfirmation = true },
                )
            }
        )
        // The sheet exists only while the flag is set, so its state is created fresh each time it
        // opens.
        if (afficherConfirmation) {
            // Opens the sheet straight to full height, with no half-expanded stop.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
            ModalBottomSheet(
                sheetState = sheetState,
                onDismissRequest = { afficherConfirmation = false },
                containerColor = AppTheme.colors().surface,
                dragHandle = { BottomSheetDefaults.DragHandle() },
                content = {
                    WithdrawConfirmationSheet(
                        montant = montant,
                        viewModel = viewModel,
                        retraitId = retraitId,
                        telephone = telephone,
                        uiState = uiState.value,
                        methode = methode,
                        onDismiss = { afficherConfirmation = false },
                    )
                }
            )
        }
        if (afficherSucces) {
            // Both ways of dismissing clear the flag and pop the screen, so the user leaves the
            // withdrawal flow after a success.
            AlertDialog(
                onDismissRequest = {
                    afficherSucces = false
                    navigator.pop()
                },
                confirmButton = {
                    WithdrawSuccessButton(
                        onClick = {
                            afficherSucces = false
                            navigator.pop()
                        }
                    )
                },
                icon = { WithdrawSuccessIcon() },
                title = { WithdrawSuccessTitle() },
                text = {
                    WithdrawSuccessText(telephone, montant)
                },
                containerColor = AppTheme.colors().surface,
            )
        }
    }
}
