package app.profil.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.BrivaroButtons
import app.ui.components.CurrencyFormatter
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.pay.ComptoirOuvert

/**
 * The body of [PayerCodeScreen] at step [etape]: for a counter's code, the amount its merchant
 * announces ([montant]), which opens the sale [comptoirOuvert] ([PayerComptoirContent]); for a
 * sale, its amount and shop paid with the PIN; then the payment made, or why the code can't be paid.
 */
@Composable
internal fun PayerCodeContent(
    padding: PaddingValues,
    viewModel: PayViewModel,
    screen: PayerCodeScreen,
    navigator: Navigator,
    state: State<PayState>,
    etape: MutableState<String>,
    erreur: MutableState<String?>,
    montant: MutableState<String>,
    comptoirOuvert: MutableState<ComptoirOuvert?>,
) {
    val s = state.value
    LaunchedEffect(s.erreur) { erreur.value = s.erreur }
    if (etape.value == "montant") {
        val enChargement = remember { mutableStateOf(false) }
        PayerComptoirContent(viewModel.screenModelScope, viewModel.repository, navigator, screen.code, comptoirOuvert, montant, erreur, enChargement, padding)
        return
    }
    val pin = remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        val vente = s.comptoir
        when (etape.value) {
            "confirmation" -> if (vente != null) {
                Text("Vous allez payer", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.labelMedium)
                val texte = Currency.entries.find { it.name == vente.devise }?.let { CurrencyFormatter.format(vente.montant, it) }
                    ?: "${vente.montant} ${vente.devise}"
                Text(texte, color = AppColors.palette().textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                Text("à ${vente.enseigne ?: "ce commerçant"}", color = AppColors.palette().textPrimary, style = MaterialTheme.typography.titleMedium)
                FormTextField(value = pin.value, onValueChange = { pin.value = it; erreur.value = null }, label = "Code PIN",
                    keyboardType = KeyboardType.NumberPassword, visualTransformation = PasswordVisualTransformation())
                Erreur(erreur.value)
                BrivaroButtons.PrimaryButton("Payer", { viewModel.payer(pin.value) }, loading = s.enCours,
                    enabled = !s.enCours && pin.value.length >= 4, fillMaxWidth = true)
            }
            "paye" -> s.payee?.let { PayeeActions.renderPayee(it) { navigator.pop() } }
            "erreur" -> {
                Text("Paiement impossible", color = AppColors.palette().textPrimary, style = MaterialTheme.typography.titleMedium)
                Erreur(erreur.value)
                BrivaroButtons.PrimaryButton("Fermer", { navigator.pop() }, fillMaxWidth = true)
            }
            else -> LoadingIndicator(message = "Vérification du code…")
        }
    }
}

/** Goes on to pay the sale just opened at a counter: its own code's page takes the place of this one. */
internal fun Navigator.goToPayement(comptoir: ComptoirOuvert) = replace(PayerCodeScreen(comptoir.code))

@Composable
private fun Erreur(message: String?) {
    message?.let { Text(it, color = AppColors.palette().error, style = MaterialTheme.typography.bodySmall) }
}
