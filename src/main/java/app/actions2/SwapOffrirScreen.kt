/*
 * Shows a form for publishing a cash offer: three numeric text fields, a send button that is
 * enabled only for a coherent pair of amounts, and explanatory panels. The screen gets a
 * SwapViewModel through Koin and refreshes it once on entry. On send, it passes the parsed fields
 * to offer, and only a successful result moves on to the waiting screen. Field values are kept as
 * strings in remembered state, so they survive recomposition and are parsed each time they are
 * used.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import swap.SwapViewModel

data object SwapOffrirScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<SwapViewModel>()
        val uiState by vm.uiState.collectAsState()

        // The fields are kept as raw text so that partial or invalid input can be typed. primeText
        // starts at "0", so an untouched prime field parses to zero.
        var billetage by remember { mutableStateOf("") }
        var montant by remember { mutableStateOf("") }
        var primeText by remember { mutableStateOf("0") }
        var retrait by remember { mutableStateOf("") }
        var fondsAssures by remember { mutableStateOf(false) }

        // Keyed on Unit, so refresh runs once when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }

        // The offer can be sent once the first amount is positive and covered by the second one.
        val billetageValue = billetage.toLongOrNull()
        val montantValue = montant.toLongOrNull()
        // With billetage 5000 and montant 4000, the check is 4000 >= 5000, which is false, so the
        // button is disabled. A montant of 5000 or more enables it. Text that is not a number
        // parses to null and counts as 0, so an empty or invalid billetage keeps the button
        // disabled. The prime field plays no part in this check.
        val canSendOffer = (billetageValue ?: 0L) > 0L && (montantValue ?: 0L) >= (billetageValue ?: 0L)

        Scaffold(
            topBar = {
                SwapTopBarBibliothequeScreen(
                    title = "Vendre des billets",
                    subtitle = "Billetage, montant réservé et prime de remise",
                    onBack = { navigator.pop() },
                    gradient = Brush.horizontalGradient(listOf(AppColors.Sage, AppColors.EmeraldDark)),
                )
            },
            containerColor = AppColors.CreamBg,
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                if (fondsAssures) {
                    SwapBanner(
                        title = "Paiement déjà sécurisé",
                        body = "Dans ce POC, l'offre reste en réserve jusqu'à la démarche côté admin.",
                        color = AppColors.Charcoal2,
                    )
                }

                // Each field writes straight back to its state, and canSendOffer is recomputed on
                // the next recomposition.
                SwapAmountField("Billetage", billetage) { billetage = it }
                SwapAmountField("Montant réservé", montant) { montant = it }
                SwapAmountField("Prime de remise (%)", primeText) { primeText = it }
                // The fields are parsed again here instead of reusing billetageValue and
                // montantValue, and any text that fails to parse, including the prime, is sent as
                // 0. The prime is passed as entered, with no conversion from the percent shown in
                // its label. When onResult reports false, the screen stays put and the form keeps
                // its text.
                SwapPrimaryButton(
                    label = "Partager cette offre",
                    icon = Icons.Filled.QrCode2,
                    enabled = canSendOffer,
                    onClick = {
                        vm.offer(
                            billetageCentimes = billetage.toLongOrNull() ?: 0L,
                            montantCentimes = montant.toLongOrNull() ?: 0L,
                            primeCentimes = primeText.toLongOrNull() ?: 0L,
                            onResult = { ok ->
                                if (ok) navigator.push(SwapOffrirEnAttenteScreen())
                            },
                        )
                    },
                )

                EmptyState(
                    title = "Ce qui se passe après l'envoi",
                    body = "L'offre devient visible aux demandeurs compatibles. Leur QR servira à sécuriser l'appariement.",
                )
            }
        }
    }
}
