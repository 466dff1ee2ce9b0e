/*
 * Builds the screen for sending money to Guinea. Content keeps all form state in remembered
 * variables and asks the view model for a fee simulation whenever the amount or source country
 * changes. It passes the values and their setters down to ScreenContent, which lays out the
 * sections. The send button opens a DiasporaDemandForm modal built from the chosen country's agent
 * or from the recipient's number. A successful demand closes the modal and stores a message that
 * HandleSuccessDialog shows. The view model's status says whether agent sending is open, and that
 * decides which send button appears and what it requires.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import com.brivaro.app.data.repositories.SimulationDiaspora
import app.presentation.DiasporaUiState
import app.presentation.DiasporaViewModel
import app.mapping.DiasporaDemandForm
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import app.ui.components.SectionTitle
import app.ui.components.SecondaryButton
import app.theme.AppColors

/**
 * Écran Diaspora — Envoi d'argent vers la Guinée.
 */
data object DiasporaSendScreen : Screen {

    /**
     * The navigator and view model come from the composition. currentOrThrow throws unless this
     * screen is shown inside a Voyager navigator.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: DiasporaViewModel = koinInject()
        val uiState by viewModel.uiState.collectAsState()

        // Variables d'état
        var paysSource by remember { mutableStateOf("") }
        var amountInput by remember { mutableStateOf("") }
        var phone by remember { mutableStateOf("") }
        var phoneCode by remember { mutableStateOf("+224") }
        var paymentMethod by remember { mutableStateOf("wallet") }
        var showSuccessDialog by remember { mutableStateOf<Any?>(null) }

        // Modal demande Diaspora (agent local)
        var showDemandeDiaspora by remember { mutableStateOf<EnvoyerDiasporaDemande?>(null) }
        // This is false while the status, or its send part, has not loaded. So the direct-payment
        // button shows until the status says agent sending is open.
        val agentsOuverts = uiState.statut?.envoi?.ouvert ?: false

        // This is null until a simulation returns. The fee cards are hidden and the demand summary
        // is null while it is. Only the simulation of the country and amount now entered is shown.
        val reponseDiaspora = uiState.simulation?.takeIf { it.paysSource == paysSource && it.montantSource == amountInput.toDoubleOrNull() }

        // This is keyed on Unit, so the diaspora programme is requested once when the screen
        // enters composition. It is requested again only if the screen leaves composition and
        // comes back.
        LaunchedEffect(Unit) { viewModel.chargerProgrammeDiaspora() }

        // The modal shows while a demand is pending. Its fee summary is null when no simulation
        // matches the current input. Dismissing clears the demand, and only a successful request
        // both closes the modal and sets the success text.
        showDemandeDiaspora?.let { demande ->
            DiasporaDemandForm(
                destinataireNom = "Envoyer à ${demande.destinataireNom}",
                resumeFrais = reponseDiaspora?.let { "${formatGnf(it.montantGnf)} (reçu : ${formatGnf(it.montantNetGnf)})" },
                loading = uiState.envoiEnCours,
                erreur = uiState.erreur,
                onDismiss = { showDemandeDiaspora = null },
                onSubmit = { saisie ->
                    viewModel.demanderEnvoiDiaspora(
                        envoyerDiasporaDemande = demande,
                        saisie = saisie,
                        onReussie = {
                            showDemandeDiaspora = null
                            showSuccessDialog = "Demande envoyée à ${demande.destinataireNom}. Il vous contactera pour confirmer."
                        }
                    )
                }
            )
        }

        // Debounce: wait 500ms after the user stops typing before fetching the fee.
        // On clear (empty amount) update immediately for instant feedback.
        LaunchedEffect(amountInput, paysSource) {
            // Each change of amountInput or paysSource cancels the running effect, delay included,
            // and starts a new one. So typing 1, 10, 100 quickly sends only 100 once 500 ms pass,
            // and the fee cards stay hidden until that result matches the input. Text that is not
            // a number, such as 12a, counts as cleared and is sent at once as null.
            val valeur = amountInput.toDoubleOrNull()
            if (valeur == null) {
                viewModel.simulerDiaspora(null, paysSource)
            } else {
                kotlinx.coroutines.delay(500)
                viewModel.simulerDiaspora(valeur, paysSource)
            }
        }

        // ScreenContent holds no state of its own. Every value comes from Content, and every
        // change goes back through the setter lambdas passed here.
        Scaffold(
            topBar = { AppTopBar(title = "Envoyer à distance", showBack = true, onBackClick = { navigator.pop() }) },
            containerColor = AppColors.colors().background
        ) { p ->
            ScreenContent(
                paddingValues = p,
                navigator = navigator,
                uiState = uiState,
                agentsOuverts = agentsOuverts,
                paysSource = paysSource,
                onPaysChange = { paysSource = it },
                amountInput = amountInput,
                onAmountChange = { amountInput = it },
                phone = phone,
                onPhoneChange = { phone = it },
                phoneCode = phoneCode,
                onPhoneCodeChange = { phoneCode = it },
                paymentMethod = paymentMethod,
                onPaymentChange = { paymentMethod = it },
                showSuccessDialog = showSuccessDialog,
                onShowSuccessDialog = { showSuccessDialog = it },
                reponseOk = reponseDiaspora,
                onOuvrirDemande = { showDemandeDiaspora = it }
            )
        }
    }

    override fun toString(): String = "DiasporaEnvoyerScreenImpl"
}

@Composable
private fun ScreenContent(
    paddingValues: PaddingValues,
    navigator: Navigator,
    uiState: DiasporaUiState,
    agentsOuverts: Boolean,
    paysSource: String,
    onPaysChange: (String) -> Unit,
    amountInput: String,
    onAmountChange: (String) -> Unit,
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneCode: String,
    onPhoneCodeChange: (String) -> Unit,
    paymentMethod: String,
    onPaymentChange: (String) -> Unit,
    showSuccessDialog: Any?,
    onShowSuccessDialog: (Any?) -> Unit,
    reponseOk: SimulationDiaspora?,
    onOuvrirDemande: (EnvoyerDiasporaDemande) -> Unit
) {
    // Modifiers placed after verticalScroll apply to the scrolled content, so the Scaffold padding
    // and the side margins move with the form.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(paddingValues)
            .padding(horizontal = Dimens.PaddingMedium)
    ) {
        SourceCountrySection(paysSource = paysSource, onPaysChange = onPaysChange)

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        RecipientSection(navigator = navigator)

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        AmountSection(
            amountInput = amountInput,
            onAmountChange = onAmountChange,
            reponse = reponseOk
        )

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        RecipientDetailsSection(
            phone = phone,
            onPhoneChange = onPhoneChange,
            phoneCode = phoneCode,
            onPhoneCodeChange = onPhoneCodeChange
        )

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        PaymentMethodSection(paymentMethod = paymentMethod, onPaymentChange = onPaymentChange)

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        SummaryCard(
            paysSource = paysSource,
            amountInput = amountInput,
            paymentMethod = paymentMethod,
            reponse = reponseOk
        )

        Spacer(Modifier.height(Dimens.PaddingExtraLarge))

        AlertError(uiState.erreur)

        // Both button variants run this same handler. It does nothing unless the amount parses as
        // a number, so an amount such as 1,5 enables the button but opens no modal.
        CtaCorridorButton(
            agentsOuverts = agentsOuverts,
            paysSource = paysSource,
            amountInput = amountInput,
            phone = phone,
            onEnvoyer = {
                if (amountInput.toDoubleOrNull() != null) {
                    // Trouve l'agent qui couvre le pays source (par son code) pour l'envoi.
                    val agent = uiState.statut?.agentsParPays?.firstOrNull {
                        // The first agent whose country code equals the source code, ignoring
                        // case, is used, so fr matches FR. When several agents share one country,
                        // only the first is picked.
                        it.pays.code.equals(paysSource, ignoreCase = true)
                    }
                    // With no agent covering the source country, the money is paid directly (agent 0)
                    // to the recipient's number, which the server then asks for.
                    val telephone = if (phone.isEmpty()) "" else phoneCode + phone
                    // For example, code +224 and number 123 give +224123. An empty number gives an
                    // empty string whatever the code, and with no agent the recipient name is then
                    // empty too. In agent mode the button does not require a number, so this case
                    // can occur.
                    onOuvrirDemande(
                        EnvoyerDiasporaDemande(
                            agentCustomerId = agent?.customerId ?: 0L,
                            destinataireNom = agent?.nom ?: telephone,
                            destinataireTelephone = telephone
                        )
                    )
                }
            }
        )

        Spacer(Modifier.height(Dimens.PaddingLarge))
        Spacer(Modifier.height(Dimens.PaddingMedium))

        // The trailing lambda is onConfirm, which only clears the message. onDismiss also pops
        // this screen off the navigator.
        HandleSuccessDialog(showSuccessDialog, onDismiss = { onShowSuccessDialog(null); navigator.pop() }) { onShowSuccessDialog(null) }
    }
}

/**
 * Agent mode enables the button once a country and an amount are given, while direct mode also
 * needs a phone number. These checks look at the raw text, not at whether the amount parses.
 */
@Composable private fun ColumnScope.CtaCorridorButton(
    agentsOuverts: Boolean, paysSource: String, amountInput: String, phone: String, onEnvoyer: () -> Unit
) {
    if (agentsOuverts) {
        // Envoi via un agent diaspora.
        app.ui.components.SecondaryButton(
            text = "Envoyer via un agent",
            onClick = onEnvoyer,
            enabled = paysSource.isNotEmpty() && amountInput.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
            icon = null
        )
    } else {
        // Paiement direct.
        PrimaryButton(
            text = "Envoyer l'argent",
            onClick = onEnvoyer,
            enabled = paysSource.isNotEmpty() && phone.isNotEmpty() && amountInput.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
            icon = null
        )
    }
}

/**
 * Sections du formulaire d'envoi diaspora extraites de ScreenContent :
 * pays source, bénéficiaire, montant + carte frais simulés, détails
 * destinataire (code/téléphone GN), moyen de paiement, récapitulatif
 * et message d'erreur.
 */

@Composable private fun ColumnScope.SourceCountrySection(paysSource: String, onPaysChange: (String) -> Unit) {
    SectionTitle("Je paie depuis")
    Spacer(Modifier.height(12.dp))
    // The selected code becomes paysSource. It is compared with each simulation's paysSource and
    // with each agent's country code.
    PaysCodeSelector(
        selectedCodeChange = onPaysChange,
        selectedCode = paysSource,
        label = "Pays source du transfert",
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable private fun ColumnScope.RecipientSection(navigator: Navigator) {
    SectionTitle("À envoyer à (bénéficiaire)")
    Spacer(Modifier.height(12.dp))
    // This only pushes BeneficiaryListScreen. The phone and amount fields of this form are not
    // changed by this call.
    SecondaryButton(
        text = "Choisir dans mes bénéficiaires",
        onClick = { navigator.push(BeneficiaryListScreen) },
        modifier = Modifier.fillMaxWidth(),
        icon = null
    )
}

@Composable private fun ColumnScope.AmountSection(amountInput: String, onAmountChange: (String) -> Unit, reponse: SimulationDiaspora?) {
    SectionTitle("Montant à envoyer")
    Spacer(Modifier.height(12.dp))
    // The amount field shows the source currency once a simulation returns, and the currency callback ignores any change.
    AmountField(
        amount = amountInput,
        onAmountChange = onAmountChange,
        selectedCodeChange = { },
        selectedCode = reponse?.deviseSource.orEmpty(),
        modifier = Modifier.fillMaxWidth()
    )

    // The fee card appears only when a simulation matches the current input. Both amounts come
    // from that simulation in GNF and are formatted by formatGnf.
    reponse?.let { cot ->
        Spacer(Modifier.height(12.dp))
        Surface(
            color = AppColors.colors().infoBackground,
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(Modifier.padding(12.dp)) {
                Text(
                    "Frais de transfert : ${formatGnf(cot.fraisGnf)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colors().textPrimary
                )
                Text(
                    "Le destinataire recevra : ${formatGnf(cot.montantNetGnf)} (en GNF)",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colors().textPrimary,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "Frais calculés automatiquement d'après les obligations de l'opérateur.",
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.colors().textSecondary
                )
            }
        }
    }
}

/**
 * This 24 dp spacer adds to the PaddingExtraLarge spacer that ScreenContent places before the
 * section. PaymentMethodSection and SummaryCard do the same.
 */
@Composable private fun ColumnScope.RecipientDetailsSection(phone: String, onPhoneChange: (String) -> Unit, phoneCode: String, onPhoneCodeChange: (String) -> Unit) {
    Spacer(Modifier.height(24.dp))
    SectionTitle("Numéro du bénéficiaire (Guinée)")
    Spacer(Modifier.height(12.dp))
    // The country code starts as +224 in Content and is kept apart from the number. The two are
    // joined only when the demand is built.
    PhoneNumberField(
        phone = phone,
        onPhoneChange = onPhoneChange,
        countryCode = phoneCode,
        onCountryCodeChange = onPhoneCodeChange,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable private fun ColumnScope.PaymentMethodSection(paymentMethod: String, onPaymentChange: (String) -> Unit) {
    Spacer(Modifier.height(24.dp))
    SectionTitle("Moyen de paiement")
    Spacer(Modifier.height(12.dp))
    // The selected value is a method key, wallet by default, and the summary shows it as it is.
    PaymentMethodSelector(
        selectedMethod = paymentMethod,
        onMethodSelected = onPaymentChange,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable private fun ColumnScope.SummaryCard(paysSource: String, amountInput: String, paymentMethod: String, reponse: SimulationDiaspora?) {
    Spacer(Modifier.height(24.dp))
    app.ui.components.Card3D(borderColor = AppColors.colors().accent, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(14.dp)) {
            Text("Récapitulatif", style = MaterialTheme.typography.labelSmall, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            Text("Corridor : ${paysSource}", style = MaterialTheme.typography.bodySmall)
            // The amount appears exactly as typed, and the currency stays blank until a matching
            // simulation arrives. With 100 typed and no result yet, the line reads Montant : 100
            // with nothing after it.
            Text("Montant : ${amountInput} ${reponse?.deviseSource.orEmpty()}", style = MaterialTheme.typography.bodySmall)
            reponse?.let { cot ->
                Text("Frais : ${formatGnf(cot.fraisGnf)}  →  reçu : ${formatGnf(cot.montantNetGnf)}",
                    style = MaterialTheme.typography.labelSmall, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, color = AppColors.colors().accent)
            }
            Text("Paiement : ${paymentMethod}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable private fun ColumnScope.AlertError(errorMessage: String?) {
    // The same uiState.erreur is also passed to the demand modal, so an error can show in both
    // places while the modal is open.
    if (errorMessage != null) {
        Text(errorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The dialog shows the confirmation text the demand flow stored.
 */
@Composable private fun ColumnScope.HandleSuccessDialog(showSuccessDialog: Any?, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // showSuccessDialog is typed Any?, and toString turns the stored String into the message. Null
    // hides the dialog.
    if (showSuccessDialog != null) {
        SuccessDialog(
            title = "✓ Transfert initié",
            message = showSuccessDialog.toString(),
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}
