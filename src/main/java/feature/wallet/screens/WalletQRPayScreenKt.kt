/*
 * Compose body for paying with a QR code: the user scans with the camera or types a code,
 * PaiementQrViewModel checks it, and the UI state decides which step is shown. When the state
 * holds a checked code, the confirmation and pay buttons appear; while loading without one, a
 * waiting indicator; otherwise the scanner and manual entry. The caller owns the sheet's
 * visibility and the typed code and passes them in with change callbacks, while the free amount is
 * kept here and reset whenever the checked code changes. Confirming the sheet calls vm.payer.
 */
@file:JvmName("WalletQRPayScreenKt")

package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.actions.LecteurQrCamera
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.wallet.QrScanne
import com.brivaro.app.feature.wallet.PaiementQrUiState
import com.brivaro.app.feature.wallet.PaiementQrViewModel
import wallet.ConfirmationSheets
import app.theme.AppColors
import app.intro.DividerLine

/** Attente pendant la vérification du code. */
@Composable
private fun showVerificationWaiting() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DividerLine(
            color = AppColors.current().primary,
            modifier = Modifier.size(56.dp),
        )
        Text(
            "Vérification du code…",
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.current().textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/** Étape de confirmation avant de payer (the glue `app.feature.ads.ScreenRouteLambda`'s last branch restarts it). */
@Composable
fun showConfirmation(scanne: QrScanne) {
    // The details go into ErrorBanner's content slot; further down, ErrorBanner is also called
    // with just an error value.
    ErrorBanner {
        ConfirmationDetails(scanne)
    }
}

/**
 * The pay page's body: the code read by the camera or typed, its check, then whom and what it pays,
 * paid after the PIN sheet ([afficherDialogue]).
 */
@Composable
fun CreationOffreState(
    vm: PaiementQrViewModel,
    nav: Navigator,
    etat: PaiementQrUiState,
    afficherDialogue: Boolean,
    onAfficherDialogueChange: (Boolean) -> Unit,
    saisie: String,
    onSaisieChange: (String) -> Unit,
    innerPadding: PaddingValues,
) {
    val scanne = etat.scanne
    // A code that fixes no amount (a person's code) is paid the amount typed here.
    var montantLibre by remember(scanne) { mutableStateOf("") }
    // A fixed amount on the code takes precedence; otherwise the typed digits are parsed, which
    // gives null for an empty field or a number beyond Long range, so "5000" yields 5000 and ""
    // yields null.
    val montant = scanne?.montant ?: montantLibre.toLongOrNull()
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Order matters: a checked code is tested before isLoading, so the confirmation step stays
        // on screen whenever loading is true while a code is set.
        when {
            scanne != null -> {
                showConfirmation(scanne)
                // The amount field appears only for codes with no fixed amount and drops
                // non-digits as they are typed, so "1 5a00" is stored as "1500".
                if (scanne.montant == null) FormTextField(value = montantLibre, onValueChange = { montantLibre = it.filter(Char::isDigit) }, label = "Montant (GNF)", keyboardType = KeyboardType.Number)
                // Pay only opens the sheet, and it stays disabled until the amount is positive,
                // with a null amount counted as 0.
                AppButtons.PrimaryButton(text = "Payer", onClick = { onAfficherDialogueChange(true) }, enabled = (montant ?: 0) > 0, fullWidth = true)
                // Cancel is delegated entirely to vm.annuler; this composable resets none of its
                // own state here.
                AppButtons.PrimaryButton(text = "Annuler", onClick = { vm.annuler() }, fullWidth = true)
            }
            etat.isLoading -> showVerificationWaiting()
            else -> {
                // The camera callback and the Verify button both feed vm.scanner; a camera refusal
                // does nothing here, so manual entry remains available.
                LecteurQrCamera(onCode = { vm.scanner(it) }, onRefus = {}, modifier = Modifier.fillMaxWidth().height(220.dp))
                FormTextField(value = saisie, onValueChange = onSaisieChange, label = "Code du QR")
                AppButtons.PrimaryButton(text = "Vérifier le code", onClick = { vm.scanner(saisie) }, enabled = saisie.isNotBlank(), fullWidth = true)
            }
        }
        // The inline banner is hidden while the sheet is open because the sheet receives the same
        // error.
        etat.error?.let { if (!afficherDialogue) ErrorBanner(it) }
    }
    // The sheet also needs a checked code, so afficherDialogue left at true shows nothing once
    // scanne is null.
    if (afficherDialogue && scanne != null) {
        // The summary falls back to "Montant libre" when no amount is known; on confirm, the
        // sheet's value is passed along with the typed amount only for codes without a fixed
        // amount, and with null otherwise.
        ConfirmationSheets.ConfirmationSheet(
            titre = "Payer ${scanne.beneficiaire}",
            resume = montant?.let { formatMontant(it) } ?: "Montant libre",
            envoiEnCours = etat.isLoading,
            erreur = etat.error,
            onConfirm = { vm.payer(it, montant.takeIf { scanne.montant == null }) },
            onDismiss = { onAfficherDialogueChange(false) },
        )
    }
}
