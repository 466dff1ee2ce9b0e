/*
 * Builds a screen for receiving a payment by QR code. It pairs two view-model flows: uiState
 * supplies an error message and the user's address, and receiveState supplies the generated QR.
 * The amount, reason and copy flags live in remembered state here and are handed to
 * WalletReceiveContent, which edits them. The bottom bar reads the same state to offer copying or
 * sharing of the QR payload and of the address.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.airtime.ShareBrivaroLambda
import app.form.ClickAction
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.stringResource
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.components.AppButtons
import brivaro.composeapp.generated.resources.Res
import feature.wallet.PaiementQrViewModel

/**
 * Réception d'un paiement par QR code, à montant fixe ou libre.
 */
data object WalletReceiveScreen : Screen {
    /**
     * The screen is rebuilt on every emission from either flow, and on every change to the local
     * states.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Calling refresh on this view model, in the effect below, is what fills both flows when
        // the screen opens.
        val vm = koinScreenModel<PaiementQrViewModel>()
        val state by vm.uiState.collectAsState()
        // When receiveState has no generatedQr, or its qrCode is null, the QR row and the share
        // button are not shown.
        val recu by vm.receiveState.collectAsState()
        // One clipboard handle is shared by the QR copy button, the address copy action and the
        // content area.
        val clipboard = LocalClipboardManager.current

        // These use plain remember, so the amount, reason and copied flags reset when this
        // composition is dropped. They are not saved across configuration changes.
        val montant = remember { mutableStateOf("") }
        // The amount and the reason are kept as MutableState objects rather than delegated values,
        // so the content composable can read and write them directly.
        val motif = remember { mutableStateOf("") }
        // The flag becomes true on the first copy and is never set back to false in this file, so
        // the icon stays a check mark for the rest of the composition.
        var copie by remember { mutableStateOf(false) }
        // Both copy states are passed on as holders rather than values, so the code that receives
        // them can flip them.
        val codeCopie = remember { mutableStateOf<String?>(null) }
        val adresseCopiee = remember { mutableStateOf(false) }

        // Montant saisi, 0 si vide ou invalide.
        val montantCentimes = montant.value.toLongOrNull() ?: 0L

        // Keyed on Unit, the refresh runs once when the screen enters composition and does not run
        // again on recomposition.
        LaunchedEffect(Unit) { vm.refresh() }

        // The scaffold's bottom bar holds the copy and share actions, while the scrollable content
        // receives the scaffold padding.
        Scaffold(
            topBar = {
                // Titre centré, retour à gauche.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    IconButton(onClick = { navigator.pop() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(Res.string.back),
                            tint = AppColors.textPrimary,
                        )
                    }
                    Text(
                        text = stringResource(Res.string.wallet_receive_title),
                        style = AppTypography.titleMedium,
                        color = AppColors.textPrimary,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }
            },
            // The code made for the amount asked: copied, or shared; my address below it.
            bottomBar = { Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error is drawn above the QR section whenever uiState carries one.
                state.error?.let { Text(it, style = AppTypography.bodyMedium, color = AppColors.accentRed) }
                // The raw payload is shown as text, with a copy button, above the share button.
                recu.generatedQr?.qrCode?.let { payload ->
                    // Contenu brut du QR, copiable dans le presse-papier.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(payload, style = AppTypography.bodySmall, color = AppColors.textSecondary)
                        Spacer(Modifier.width(4.dp))
                        // The payload is copied as a plain AnnotatedString. Setting copie
                        // afterwards swaps the icon to a check.
                        IconButton(onClick = {
                            clipboard.setText(AnnotatedString(payload))
                            copie = true
                        }) {
                            Icon(
                                imageVector = if (copie) Icons.Filled.Check else Icons.Filled.ContentCopy,
                                contentDescription = stringResource(Res.string.wallet_qr_copy),
                                tint = AppColors.textSecondary,
                            )
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    // Sharing passes only the payload string, not the amount or the address.
                    Button(
                        onClick = { shareContent(payload) },
                        colors = AppButtons.primary(),
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    ) { Text(stringResource(Res.string.wallet_qr_partager), style = AppTypography.labelLarge) }
                }
                // My Brivaro address: copied (glue `app.form.ClickAction` 22), or shared with the amount asked.
                state.adresse?.let { adresse ->
                    Spacer(Modifier.height(20.dp))
                    // Nothing in this section is shown until uiState holds an address.
                    Text(adresse.affichage, style = AppTypography.bodyMedium, color = AppColors.textPrimary)
                    // A new ClickAction is built and invoked on each tap. The label switches once
                    // adresseCopiee becomes true.
                    TextButton({ ClickAction(clipboard, adresse, adresseCopiee, 22)() }) { Text(if (adresseCopiee.value) "Identifiant copié" else "Copier mon identifiant") }
                    // The amount shared is the parsed value from montant. "1500" shares 1500,
                    // while "" or "15,00" shares 0.
                    TextButton({ ShareBrivaroLambda(1, montantCentimes, adresse).invoke() }) { Text("Partager mon identifiant") }
                }
            } },
            containerColor = AppColors.background,
        ) { padding ->
            WalletReceiveContent(vm, montantCentimes, recu, clipboard, codeCopie, montant, motif, padding)
        }
    }
}
