/*
 * Builds the scrolling body of the receive-payment screen: the header always comes first, then
 * either an entry form or the generated code. The form shows while uiState.generatedQr is null,
 * and the generated code replaces it once a QR exists. The caller owns the amount and reason text
 * states and also passes the amount already parsed to a Long. Only that parsed value decides
 * whether generation is allowed. Button taps call generateQr or resetQr on the view model, and
 * uiState carries back progress, errors and the code.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import domain.PaiementQrViewModel
import domain.WalletReceiveState

@Composable
fun WalletReceiveContent(
    viewModel: PaiementQrViewModel,
    amount: Long,
    uiState: WalletReceiveState,
    clipboardManager: ClipboardManager,
    copyFeedbackState: MutableState<String?>,
    amountState: MutableState<String>,
    reasonState: MutableState<String>,
    padding: PaddingValues,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        EffectComposable {
            WalletReceiveHeader(uiState, clipboardManager, amount, copyFeedbackState)
        }
        // Copying into a local val lets Kotlin smart-cast it to non-null in the else branch.
        val qr = uiState.generatedQr
        if (qr == null) {
            Text("Code QR de paiement", style = MaterialTheme.typography.titleMedium, color = AppColors.colors().textPrimary, fontWeight = FontWeight.SemiBold)
            Text(
                "Le payeur scanne ce code depuis « Payer par QR ». Il est à usage unique et valable 15 minutes.",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.colors().textSecondary
            )
            FormTextField(
                value = amountState.value,
                onValueChange = { amountState.value = it },
                label = "Montant à recevoir (GNF)", placeholder = "Ex : 25000",
                keyboardType = KeyboardType.Number
            )
            FormTextField(
                value = reasonState.value,
                onValueChange = { reasonState.value = it },
                label = "Motif (facultatif)",
                placeholder = "Ex : Riz 25 kg"
            )
            // Errors are only shown while the form is visible, not once a code has been generated.
            uiState.error?.let { ErrorBanner(it) }
            AppButtons.PrimaryButton(
                text = "Générer le code QR",
                onClick = remember(viewModel, amount) {
                    {
                        // A blank or whitespace-only reason is sent as null rather than as an
                        // empty text.
                        viewModel.generateQr(amount, reasonState.value.ifBlank { null })
                    }
                },
                isLoading = uiState.isGenerating,
                enabled = amount > 0L && !uiState.isGenerating,
                fullWidth = true
            )
        } else {
            // The remembered method reference stays the same object across recompositions for the
            // same view model.
            FetchNonLuesCountBody(qr, remember(viewModel) { viewModel::resetQr })
        }
    }
}
