/*
 * Shows one practitioner's details from SanteViewModel's state and lets the user book an
 * appointment by paying with a card. Entering the screen asks the view model to load the
 * practitioner by medecinId. The UI then reads conso.medecin and shows a not-found message while
 * it is null. The pay button only opens the card form; confirming the form calls prendreRendezVous
 * with the typed date. After that, the view model's paiementEnCours and erreurPaiement values
 * drive the button's enabled state and the error line. The local flags isPaying and
 * showPaymentForm cover the gap between the user's tap and the view model reporting progress.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import app.presentation.SanteViewModel
import app.ui.components.CurrencyFormatter
import app.ui.components.Scaffold
import app.ui.components.FormTextField
import com.brivaro.app.presentation.ui.components.StandardTopBar
import com.brivaro.app.presentation.ui.payment.cardPaymentForm

/**
 * Both names refer to the same class, so either one can be pushed onto the navigator.
 */
typealias SanteMedecinDetailScreen = SanteMedecinDetailScreenImpl

/**
 * Because this is a data class, two instances with the same medecinId compare equal.
 */
data class SanteMedecinDetailScreenImpl(val medecinId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel ties the view model to this screen's lifetime, so its state survives
        // recomposition.
        val viewModel = koinScreenModel<SanteViewModel>()

        val conso by viewModel.uiState.collectAsState()
        // Stays null until the user types. The field shows it as an empty string, and the null is
        // passed on unchanged to prendreRendezVous if nothing was typed.
        val dateRendezVous = remember { mutableStateOf<String?>(null) }
        val errorMessage = remember { mutableStateOf("") }
        // Set on confirm, before the view model reports paiementEnCours, so the button is disabled
        // at once. The effect below clears it once payment is no longer in progress.
        val isPaying = remember { mutableStateOf(false) }
        val showPaymentForm = remember { mutableStateOf(false) }

        // Keyed on medecinId, so the load runs on first composition and again only if the id
        // changes, not on every recomposition.
        LaunchedEffect(medecinId) {
            viewModel.chargerDetailMedecin(medecinId)
        }
        // Once the booking's payment is over, the button comes back and its refusal is shown.
        LaunchedEffect(conso.paiementEnCours, conso.erreurPaiement) {
            // This also runs on first composition: with no payment running, any erreurPaiement
            // already in the state is shown, and a null error clears the message.
            if (!conso.paiementEnCours) {
                isPaying.value = false
                errorMessage.value = conso.erreurPaiement.orEmpty()
            }
        }

        val medecin = conso.medecin
        val colors = AppColors.colors()

        Scaffold(
            topBar = {
                StandardTopBar(
                    title = medecin?.nom ?: "Détail du praticien",
                    onBackClick = { navigator.pop() }
                )
            },
            containerColor = colors.background,
            content = { padding ->
                if (medecin == null) {
                    // Shown whenever conso.medecin is null, including before chargerDetailMedecin
                    // has filled it in.
                    Box(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Praticien introuvable",
                            style = MaterialTheme.typography.bodyMedium,
                            color = colors.textPrimary
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        item {
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(
                                    text = medecin.nom,
                                    style = MaterialTheme.typography.titleLarge,
                                    fontWeight = FontWeight.Bold,
                                    color = colors.textPrimary
                                )
                                Text(
                                    text = medecin.specialite,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = colors.textPrimary
                                )
                                Text(
                                    text = "${medecin.hopital} - ${medecin.ville}",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = colors.primary
                                )
                            }
                        }
                        item {
                            Text(
                                text = "Tarif: ${CurrencyFormatter.format(medecin.tarifConsultation, Currency.GNF)}",
                                style = MaterialTheme.typography.bodyMedium,
                                color = colors.textPrimary
                            )
                        }
                        item {
                            FormTextField(
                                value = dateRendezVous.value.orEmpty(),
                                onValueChange = { dateRendezVous.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = "Date du rendez-vous"
                            )
                        }
                        // The error item is only added when there is text, so an empty message
                        // leaves no gap in the spaced list.
                        if (errorMessage.value.isNotEmpty()) {
                            item {
                                Text(
                                    text = errorMessage.value,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.error
                                )
                            }
                        }
                        item {
                            // Tapping only opens the card form. The button is enabled only when
                            // both the local flag and the view model's flag are clear, while its
                            // label follows isPaying alone.
                            Button(
                                onClick = { showPaymentForm.value = true },
                                enabled = !isPaying.value && !conso.paiementEnCours,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = if (isPaying.value) "Paiement en cours..." else "Payer et confirmer ce RDV")
                            }
                        }
                    }
                }
            }
        )

        val medecinPaiement = conso.medecin
        // The form is drawn after the Scaffold and only when a practitioner is loaded, so its
        // amount comes from the same tarifConsultation and GNF formatting as the screen.
        if (showPaymentForm.value && medecinPaiement != null) {
            // Dismissing cancels through annulerPaiement and hides the form. Confirming hides it
            // first, marks isPaying, clears the old error, then hands the chosen payment method
            // and the date to prendreRendezVous.
            cardPaymentForm(
                serviceNom = "Consultation : ${medecinPaiement.nom}",
                montantFormate = CurrencyFormatter.format(medecinPaiement.tarifConsultation, Currency.GNF),
                isProcessing = conso.paiementEnCours,
                paymentError = conso.erreurPaiement,
                onDismiss = {
                    viewModel.annulerPaiement()
                    showPaymentForm.value = false
                },
                onConfirmPayment = { moyenPaiement ->
                    showPaymentForm.value = false
                    isPaying.value = true
                    errorMessage.value = ""
                    viewModel.prendreRendezVous(
                        medecinId = medecinId,
                        dateHeure = dateRendezVous.value,
                        moyenPaiement = moyenPaiement
                    )
                }
            )
        }
    }
}
