/*
 * Builds a wallet transfer form in which one text field yields either a phone recipient or an
 * identifier recipient, and a second field yields an amount. The amount is checked against the
 * wallet balance and against a quote fetched for that exact amount. Local form fields are held
 * with remember and feed a DestinataireVirement and a parsed Long. Envoyer opens a PIN sheet that
 * calls transfererAction. When the wallet state reports a lastTransaction, the sheet closes and a
 * success dialog opens; dismissing it pops the screen. A second sheet lists address-book contacts
 * and overwrites the recipient fields when one is picked.
 */
package feature.wallet.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.feature.wallet.CarnetViewModel
import com.brivaro.app.feature.wallet.WalletViewModel

/**
 * A single object serves as the screen. All form data lives in remember calls inside Content, not
 * in saved state, so it resets whenever Content leaves the composition.
 */
data object WalletTransferScreen : Screen {

    /**
     * ModalBottomSheet and rememberModalBottomSheetState are experimental Material3 APIs, so
     * Content must opt in to use them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws if no navigator is provided above this screen. The navigator is
        // used only to pop, from the back icon and from the success dialog.
        val navigator = LocalNavigator.currentOrThrow

        // ✅ Shared instances
        val walletViewModel = getScreenModel<WalletViewModel>()
        // Every new wallet state recomposes Content. Its wallet, devis, isLoading, error and
        // lastTransaction fields drive the checks, effects and sheets below.
        val walletState by walletViewModel.state.collectAsState()
        // The carnet state is read only by the contact picker sheet, which can also ask this model
        // to reload.
        val carnetViewModel = getScreenModel<CarnetViewModel>()
        val carnetState by carnetViewModel.state.collectAsState()
        // ✅ Form state
        var codePays by remember { mutableStateOf("+224") }
        // Set from the field text in onCodePaysChange and forced back to false by a contact pick.
        // It decides which DestinataireVirement variant is built.
        var modeMid by remember { mutableStateOf(false) }
        var midInput by remember { mutableStateOf("") }
        // Only a contact pick sets this, and any manual edit of the recipient field clears it, so
        // the name shown on success always belongs to the entered number.
        var contactNom by remember { mutableStateOf<String?>(null) }
        var showContactPicker by remember { mutableStateOf(false) }
        // Holds the display form with spaces between digit groups, such as "12 500". The numeric
        // value is re-derived from it in montantLong.
        var montantInput by remember { mutableStateOf("") }
        // The PIN is emptied when the sheet opens and again right after confirmation, so it is not
        // kept between attempts.
        var pin by remember { mutableStateOf("") }
        var showDevisSheet by remember { mutableStateOf(false) }
        var showSuccessDialog by remember { mutableStateOf(false) }
        // Only ever emptied when the quote sheet is closed. It reaches the sheet as null whenever
        // it is empty.
        var errorMessage by remember { mutableStateOf("") }
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        // Phone number must be +224 followed by 8 or 9 digits
        val canSendPhone = remember(codePays) {
            codePays.matches("""^\+224[0-9]{8,9}$""".toRegex())
        }

        // Rebuilt on every recomposition from the current fields. In phone mode the whole codePays
        // text becomes the number.
        val destinataire = if (modeMid) DestinataireVirement.Mid(midInput)
        else DestinataireVirement.Telephone(codePays)

        // When a contact was picked this gives "name (address)", otherwise the bare address. It is
        // used only in the success message.
        val destinataireLabel = contactNom?.let { "$it (${destinataire.adresse})" } ?: destinataire.adresse

        // The amount field reformats each keystroke by keeping digits and formatting them with
        // "%,d", replacing commas with spaces: typing 12500 shows "12,500" and then "12 500". Here
        // every non-digit is stripped back out, giving 12500. An empty field, or more digits than
        // a Long can hold, yields 0.
        val montantLong = remember(montantInput) {
            montantInput.filter { it.isDigit() }.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
        }

        // A wallet that has not loaded counts as a zero balance, so any positive amount is treated
        // as insufficient until it arrives.
        val solde = walletState.wallet?.solde ?: 0L

        // ✅ Auto-fetch devis
        LaunchedEffect(montantLong) {
            // The effect restarts on each change of the parsed amount and cancels the previous
            // run. A cleared field therefore also requests a quote, for 0.
            walletViewModel.fetchDevis(montantLong)
        }

        // Only a quote for the amount currently entered is usable
        val devis = walletState.devis?.takeIf { it.montant == montantLong }

        // All four conditions must hold. Because the quote must match the amount, the button stays
        // disabled between a keystroke and the arrival of the matching quote. For example, with a
        // balance of 10000, an amount of 12500 leaves canSend false.
        val canSend = destinataire.formeValide() && montantLong > 0 && montantLong <= solde && devis != null

        // ✅ Errors
        LaunchedEffect(walletState.error) {
            // showSnackbar suspends until the snackbar goes away, so clearError runs only
            // afterwards. Resetting the error to null lets the same message, if it arrives again
            // later, change the key and be shown again.
            walletState.error?.let {
                snackbarHostState.showSnackbar(it)
                walletViewModel.clearError()
            }
        }

        // ✅ Success
        LaunchedEffect(walletState.lastTransaction) {
            // Reacting only to a non-null transaction and then clearing it returns the key to
            // null, so the next successful transfer triggers this effect again.
            if (walletState.lastTransaction != null) {
                showDevisSheet = false
                showSuccessDialog = true
                walletViewModel.clearLastTransaction()
            }
        }

        Scaffold(
            topBar = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.primary)
                        .padding(horizontal = 24.dp, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Going back discards every typed field, since none of them outlive Content.
                    IconButton(onClick = { navigator.pop() }) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "Retour",
                            tint = AppColors.onPrimary,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = AppColors.surface
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp)
            ) {
                // In onCodePaysChange, the text after "+" is reduced to its first 12 letters and
                // digits. If the result is not all digits, identifier mode turns on and the
                // upper-cased text is copied into midInput. For example, "+22462" stays a phone
                // entry, while "ab12" switches mode and yields "AB12". Every edit also drops the
                // picked contact name.
                SolaForm(
                    destinataireField = {
                        TransferSegmentedField(
                            codePays = codePays,
                            onCodePaysChange = { newCode ->
                                codePays = newCode
                                contactNom = null
                                val digits = newCode.removePrefix("+").filter { it.isLetterOrDigit() }.take(12)
                                modeMid = digits.isNotEmpty() && digits.toLongOrNull() == null
                                if (modeMid) midInput = newCode.uppercase()
                            },
                            midInput = midInput,
                            onMidInputChange = { midInput = it.uppercase() },
                            modeMid = modeMid,
                            canSendPhone = canSendPhone,
                            onValidate = null,
                            onOpenCarnet = { showContactPicker = true }
                        )
                    },
                    montantField = {
                        SolaTextField(
                            value = montantInput,
                            onValueChange = {
                                val filteredStr = it.filter { char -> char.isDigit() }
                                montantInput = if (filteredStr.isNotEmpty()) {
                                    "%,d".format(filteredStr.toLongOrNull() ?: 0L).replace(',', ' ')
                                } else ""
                            },
                            label = "Montant à envoyer",
                            placeholder = "0",
                            keyboardType = KeyboardType.Number
                        )
                    },
                    submitButton = {
                        val balanceInsuffisante = solde < montantLong

                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The button needs a valid recipient, a positive affordable amount
                            // with a matching quote, and no request in flight. Clicking empties
                            // the PIN before showing the sheet.
                            SolaPrimaryButton(
                                text = if (walletState.isLoading) "Virement…" else "Envoyer",
                                onClick = {
                                    pin = ""
                                    showDevisSheet = true
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = canSend && !walletState.isLoading && !balanceInsuffisante
                            )
                            // The warning appears only for a positive amount above the balance.
                            // For example, a balance of 5000 and an amount of 7500 shows it, while
                            // an empty field shows nothing.
                            if (balanceInsuffisante && montantLong > 0) {
                                Text(
                                    text = "Solde insuffisant (Solde : ${solde.fcfa()})",
                                    color = AppColors.error,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    },
                    footerText = "Virement instantané sécurisé by Kelvara 🔒" to AppColors.accent
                )

                Spacer(Modifier.height(24.dp))
            }
        }

        // ── Modal: Devis Sheet ─────────────────────────────────────────────
        if (showDevisSheet) {
            // skipPartiallyExpanded opens the sheet fully at once. Dismissing it by drag or
            // outside tap clears errorMessage, just as Annuler does.
            ModalBottomSheet(
                onDismissRequest = {
                    showDevisSheet = false
                    errorMessage = ""
                },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = AppColors.background,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                // onConfirm sends the current recipient, amount, a label built from the address,
                // and the PIN, then empties the PIN. The sheet stays open until the
                // lastTransaction effect closes it, so a failed transfer leaves it visible behind
                // the snackbar.
                DevisTransfertSheet(
                    montantSaisi = montantLong,
                    devis = walletState.devis,
                    destinataireLabel = destinataire.adresse,
                    isLoading = walletState.isLoading,
                    errorMessage = errorMessage.takeIf { it.isNotEmpty() },
                    pin = pin,
                    onPinChange = { pin = it },
                    onConfirm = {
                        walletViewModel.transfererAction(
                            destinataire,
                            montantLong,
                            "Virement vers ${destinataire.adresse}",
                            pin
                        )
                        pin = ""
                    },
                    onAnnuler = {
                        showDevisSheet = false
                        errorMessage = ""
                    }
                )
            }
        }

        // ── Select Contact ───────────────────────────────────
        if (showContactPicker) {
            // The picker sheet closes either when the user dismisses it or right after a contact
            // is chosen.
            ModalBottomSheet(
                onDismissRequest = { showContactPicker = false },
                containerColor = AppColors.background,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                // Picking a contact leaves identifier mode, empties midInput, and stores the
                // contact number as the full field text, so the phone regex then applies to it.
                // The name is kept for the success label.
                SelectFromCarnetContent(
                    carnetViewModel = carnetViewModel,
                    carnetState = carnetState,
                    onContactSelected = { nom, numero ->
                        modeMid = false
                        midInput = ""
                        codePays = numero
                        contactNom = nom
                        showContactPicker = false
                    }
                )
            }
        }

        // ── Global Success ───────────────────────────────────
        if (showSuccessDialog) {
            // Both the outside-tap dismissal and the Retour button close the dialog and pop the
            // screen. The message is built from the amount and label still held in the form, which
            // are not reset after success.
            AlertDialog(
                onDismissRequest = {
                    showSuccessDialog = false
                    navigator.pop()
                },
                confirmButton = {
                    SolaPrimaryButton(
                        text = "Retour",
                        onClick = { showSuccessDialog = false; navigator.pop() },
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                icon = {
                    Icon(Icons.Default.CheckCircle, null, Modifier.size(36.dp), tint = AppColors.accent)
                },
                title = {
                    Text("Transfert réussi", color = AppColors.content, fontWeight = FontWeight.Bold, fontSize = 20.sp)
                },
                text = {
                    Text(
                        "Votre virement de ${montantLong.fcfa()} vers $destinataireLabel a été envoyé avec succès.",
                        color = AppColors.content,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                },
                containerColor = AppColors.background
            )
        }
    }
}

// Lists the address book so that a contact can be picked as recipient
@Composable
private fun SelectFromCarnetContent(
    carnetViewModel: CarnetViewModel,
    carnetState: CarnetState,
    onContactSelected: (nom: String, numero: String) -> Unit
) {
    // Bottom padding plus navigationBarsPadding keep the last contact card clear of the system
    // navigation bar inside the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 64.dp)
            .navigationBarsPadding()
    ) {
        Text(
            "Carnet d'adresses",
            color = AppColors.primary,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)
        )

        // Loading, error and success each get their own layout. Any other state falls to the empty
        // else branch and renders only the title.
        when (val carnet = carnetState) {
            is CarnetState.Loading -> Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = AppColors.primary)
                Text(
                    "Chargement du carnet d'adresses…",
                    color = AppColors.muted,
                    fontSize = 14.sp
                )
            }
            is CarnetState.Erreur -> Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = carnet.message, color = AppColors.error, textAlign = TextAlign.Center, fontSize = 14.sp)
                // Retrying asks the carnet model to reload through chargerAction. The new state
                // then flows back in through carnetState and replaces this branch.
                TextButton(onClick = { carnetViewModel.chargerAction() }) {
                    Text(
                        "Réessayer",
                        color = AppColors.primary,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            is CarnetState.Succes -> if (carnet.contacts.isEmpty()) {
                // A successful load with zero contacts shows a placeholder instead of an empty
                // list.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        "👤",
                        fontSize = 48.sp
                    )
                    Text("Vide", color = AppColors.content, fontWeight = FontWeight.Black, fontSize = 18.sp)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each card reports its title as the name and its subtitle as the number.
                    // Because clickable comes after the horizontal padding, the outer margin does
                    // not respond to taps.
                    items(carnet.contacts) { contact ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .clickable { onContactSelected(contact.title, contact.subtitle) },
                            colors = CardDefaults.cardColors(containerColor = AppColors.background),
                            border = BorderStroke(1.dp, AppColors.border)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(20.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                Text(
                                    "👤",
                                    fontSize = 20.sp
                                )
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    // The title line is the name passed on selection, and the
                                    // muted subtitle below it is the number that fills the
                                    // recipient field.
                                    Text(contact.title, color = AppColors.content, fontWeight = FontWeight.Medium, fontSize = 15.sp)
                                    Text(contact.subtitle, color = AppColors.muted, fontSize = 13.sp)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
