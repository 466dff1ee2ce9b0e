/*
 * Draws the four tab bodies of a QR payment hub: scanning and paying, showing my own code, a
 * merchant code, and the QR payment history. The scanner reads PaiementQrUiState and drives
 * PaiementQrViewModel. It stays in entry mode until the view model sets a scanned code, then asks
 * for a PIN and, where needed, an amount. The "Mon QR" and history tabs fetch once when they enter
 * composition, through HttpApiClient and safeApiCall, and keep the result in local state. The
 * merchant tab hands everything to WalletReceiveContent. All four except the merchant tab share
 * the scrolling, centred Onglet layout.
 */
package app.airtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions.LecteurQrCamera
import app.data.network.HttpApiClient
import app.data.network.fetchQrHistorique
import app.data.network.fetchQrProfil
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.wallet.LigneHistoriqueQr
import com.brivaro.app.feature.wallet.PaiementQrUiState
import com.brivaro.app.feature.wallet.PaiementQrViewModel
import feature.wallet.screens.WalletReceiveContent
import org.koin.compose.koinInject

/** Scanner tab: read a code (camera or typed), see whom it pays, pay with the PIN. */
@Composable
fun QrScannerContent(uiState: PaiementQrUiState, viewModel: PaiementQrViewModel, navigator: Navigator) {
    // These fields are remembered across recompositions but are reset when the tab leaves
    // composition.
    var code by remember { mutableStateOf("") }
    var pin by remember { mutableStateOf("") }
    var montant by remember { mutableStateOf("") }
    Onglet {
        // The balance line appears only once the state holds one.
        uiState.solde?.let { Text("Solde : ${formatMontant(it)}", color = AppColors.current().textSecondary) }
        // Copied to a local val so the null check below can smart-cast it.
        val scanne = uiState.scanne
        // No scanned code yet: entry mode, by camera or by typing.
        if (scanne == null) {
            // A camera read goes straight to the view model; a refused camera does nothing, so
            // typed entry remains available.
            LecteurQrCamera(onCode = { viewModel.scanner(it) }, onRefus = {}, modifier = Modifier.fillMaxWidth().height(220.dp))
            FormTextField(value = code, onValueChange = { code = it }, label = "Code du QR")
            // Disabled while the field is blank or a request is running.
            AppButtons.PrimaryButton(text = "Vérifier le code", onClick = { viewModel.scanner(code) }, enabled = code.isNotBlank() && !uiState.isLoading, fullWidth = true)
        } else {
            // A code has been read: its details are shown for confirmation.
            feature.wallet.screens.ConfirmationDetails(scanne)
            // A code that fixes no amount (a person's code) is paid the amount typed here.
            if (scanne.montant == null) FormTextField(value = montant, onValueChange = { montant = it.filter(Char::isDigit) }, label = "Montant (GNF)", keyboardType = KeyboardType.Number)
            // The PIN is kept only in this composable's state and is emptied by the pay button.
            FormTextField(value = pin, onValueChange = { pin = it }, label = "Code PIN", keyboardType = KeyboardType.NumberPassword, isPassword = true)
            // The typed amount counts only for codes without a fixed amount. An empty or
            // overflowing entry gives null, e.g. "15000" gives 15000 and "" gives null.
            val libre = montant.toLongOrNull().takeIf { scanne.montant == null }
            // Needs at least 4 PIN characters, no request running, and either a fixed amount or a
            // typed amount above 0. A fixed-amount code therefore pays with libre null. The PIN is
            // cleared right after the tap, whatever the outcome.
            AppButtons.PrimaryButton(text = "Payer", onClick = { viewModel.payer(pin, libre); pin = "" }, enabled = pin.length >= 4 && !uiState.isLoading && (scanne.montant != null || (libre ?: 0) > 0), fullWidth = true)
            // Cancelling is left to the view model, which clears the scanned code and brings back
            // entry mode.
            AppButtons.PrimaryButton(text = "Annuler", onClick = { viewModel.annuler() }, fullWidth = true)
        }
        // The payment result and the error show under either mode.
        uiState.paiement?.let { Text("Paiement effectué : ${formatMontant(it.montant)}", color = AppColors.current().success) }
        uiState.error?.let { Text(it, color = AppColors.current().error) }
    }
}

/** "Mon QR" tab: the code others scan to pay me. */
@Composable
fun QrMonQrContent() {
    // The client comes from Koin.
    val api = koinInject<HttpApiClient>()
    var code by remember { mutableStateOf<String?>(null) }
    var erreur by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the fetch runs once per entry into composition; coming back to the tab
    // fetches again.
    LaunchedEffect(Unit) {
        // Any result that is neither success nor error shows the generic connection message.
        when (val r = safeApiCall { fetchQrProfil(api) }) {
            is SuccessResult -> code = r.data.qrCode
            is ErrorResult -> erreur = r.message
            else -> erreur = "Connexion impossible."
        }
    }
    Onglet {
        // The code is drawn as a 200 dp QR with its raw text below it.
        code?.let { feature.wallet.screens.QrContent(it, Modifier.size(200.dp)); Text(it) }
        erreur?.let { Text(it, color = AppColors.current().error) }
    }
}

/** "Marchand" tab: a code for a fixed amount and reason, made as the receive page makes it. */
@Composable
fun QrMarchandContent(viewModel: PaiementQrViewModel) {
    // Collecting receiveState makes the tab recompose whenever the receive state changes.
    val etat by viewModel.receiveState.collectAsState()
    // Shared with WalletReceiveContent, which edits it. The parsed value sent alongside is 0 while
    // the entry is empty or not a number.
    val montant = remember { mutableStateOf("") }
    // The other states are created fresh here and hold no value of their own; the padding is zero.
    WalletReceiveContent(viewModel, montant.value.toLongOrNull() ?: 0L, etat, LocalClipboardManager.current, remember { mutableStateOf(null) }, montant, remember { mutableStateOf("") }, PaddingValues())
}

/** "Historique" tab: the payments made or received by QR. */
@Composable
fun QrHistoriqueContent() {
    val api = koinInject<HttpApiClient>()
    var lignes by remember { mutableStateOf<List<LigneHistoriqueQr>?>(null) }
    var erreur by remember { mutableStateOf<String?>(null) }
    // Same single fetch on entry as the "Mon QR" tab.
    LaunchedEffect(Unit) {
        // A success without data becomes an empty list, so it shows the "no payment" message
        // rather than nothing.
        when (val r = safeApiCall { fetchQrHistorique(api) }) {
            is SuccessResult -> lignes = r.data?.historique ?: emptyList()
            is ErrorResult -> erreur = r.message
            else -> erreur = "Connexion impossible."
        }
    }
    // While lignes is null and there is no error, the tab stays blank.
    Onglet {
        erreur?.let { Text(it, color = AppColors.current().error) }
        // Only an empty loaded list shows the message; null means still loading.
        if (lignes?.isEmpty() == true) Text("Aucun paiement par QR", color = AppColors.current().textSecondary)
        // "entrant" reads as received and any other direction as paid. A missing amount shows as
        // 0.
        lignes?.forEach { l ->
            Text((if (l.direction == "entrant") "Reçu " else "Payé ") + formatMontant(l.montant ?: 0), style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/**
 * Shared tab layout: it scrolls vertically when the content is taller than the screen, with 16 dp
 * padding and 12 dp spacing.
 */
@Composable
private fun Onglet(content: @Composable () -> Unit) = Column(
    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) { content() }
