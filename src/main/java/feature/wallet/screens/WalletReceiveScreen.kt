package feature.wallet.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.intl.Locale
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
    @Composable
    override fun Content() {
        // Throws if the screen is composed without a Voyager navigator in scope.
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<PaiementQrViewModel>()
        val state by vm.uiState.collectAsState()
        val clipboard = LocalClipboardManager.current

        // These use plain remember, so the amount, payload and copied flag reset when this
        // composition is dropped. They are not saved across configuration changes.
        var montant by remember { mutableStateOf("") }
        var payload by remember { mutableStateOf("") }
        var copie by remember { mutableStateOf(false) }
        val adresseCopiee = remember { mutableStateOf(false) }

        // Montant saisi, 0 si vide ou invalide.
        val montantCentimes = montant.toLongOrNull() ?: 0L

        // Keyed on Unit, so refresh runs once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }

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
                    // The title fills the whole width, so it is centred on the full bar rather
                    // than on the space beside the back button.
                    Text(
                        text = stringResource(Res.string.wallet_receive_title),
                        style = AppTypography.titleMedium,
                        color = AppColors.textPrimary,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }
            },
            containerColor = AppColors.background,
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(16.dp))

                // The filter strips separators, signs and decimal points, so pasting "12,50"
                // yields "1250". The value is always a non-negative run of digits.
                AppOutlinedTextField(
                    value = montant,
                    onValueChange = { input ->
                        // Chiffres uniquement.
                        montant = input.filter { it in '0'..'9' }
                    },
                    label = stringResource(Res.string.wallet_amount),
                    placeholder = stringResource(Res.string.wallet_qr_libre),
                    singleLine = true,
                    keyboardOptions = AppKeyboard.numeric(),
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(Modifier.height(16.dp))

                Button(
                    onClick = { payload = vm.genererPayload() },
                    colors = AppButtons.primary(),
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ) { Text(stringResource(Res.string.wallet_qr_generer), style = AppTypography.labelLarge) }

                // The spacer is added only with the message, so no gap is left when there is no
                // error.
                state.error?.let {
                    Spacer(Modifier.height(12.dp))
                    Text(it, style = AppTypography.bodyMedium, color = AppColors.accentRed)
                }

                // The QR block stays hidden until the first generation, since payload starts
                // empty.
                if (payload.isNotEmpty()) {
                    // This is recomputed from the field on every recomposition. A zero value
                    // covers an empty field and "0" or "000". It also covers input past
                    // Long.MAX_VALUE, such as twenty nines, which toLongOrNull rejects. All of
                    // these show the free-amount label.
                    val montantLabel = if (montantCentimes > 0L) {
                        formatPrice(montantCentimes, Locale.current.region)
                    } else {
                        stringResource(Res.string.wallet_qr_libre)
                    }
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = montantLabel,
                        style = AppTypography.headlineSmall,
                        color = AppColors.primary,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(16.dp))
                    QrContent(data = payload, modifier = Modifier.size(280.dp))
                    Spacer(Modifier.height(12.dp))
                    // Contenu brut du QR, copiable dans le presse-papier.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(payload, style = AppTypography.bodySmall, color = AppColors.textSecondary)
                        Spacer(Modifier.width(4.dp))
                        // copie is never set back to false here, so after the first copy the check
                        // icon stays until the screen state is dropped.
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
                    // Shares the raw payload string, the same one passed to QrContent.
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
                    Text(adresse.affichage, style = AppTypography.bodyMedium, color = AppColors.textPrimary)
                    TextButton({ ClickAction(clipboard, adresse, adresseCopiee, 22)() }) { Text(if (adresseCopiee.value) "Identifiant copié" else "Copier mon identifiant") }
                    TextButton({ ShareBrivaroLambda(1, montantCentimes, adresse).invoke() }) { Text("Partager mon identifiant") }
                }
            }
        }
    }
}
