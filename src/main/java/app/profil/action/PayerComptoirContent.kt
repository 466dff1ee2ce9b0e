/*
 * Shows the counter-payment screen in one of two states, chosen by whether comptoir holds a value:
 * a form to enter an amount, or a summary of the counter found for that amount. Pressing Continuer
 * parses the amount, sets enChargement and launches repository.resolveComptoir in api. On success
 * the result goes into comptoir, which switches the screen to the summary; on failure a message
 * goes into erreur. From the summary the user either hands the counter to navigator.goToPayement
 * or clears comptoir to return to the form.
 */
package app.profil.action

import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import app.ui.components.FormTextField
import app.ui.components.BrivaroButtons
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.pay.ComptoirOuvert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every piece of screen state is a MutableState passed in by the caller, so the caller keeps it
 * across recompositions and can read it. contenuCode is passed unchanged to the lookup.
 */
@Composable
internal fun PayerComptoirContent(
    api: CoroutineScope,
    repository: PayRepository,
    navigator: Navigator,
    contenuCode: String?,
    comptoir: MutableState<ComptoirOuvert?>,
    montant: MutableState<String>,
    erreur: MutableState<String?>,
    enChargement: MutableState<Boolean>,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            "Montant à payer",
            color = AppColors.palette().textPrimary,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            "Ce code (ou ce QR) est celui d'un comptoir : saisissez le montant que le commerçant vous annonce. Son nom s'affiche ensuite, et rien n'est payé avant votre code.",
            color = AppColors.palette().textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )

        val parse = comptoir.value
        if (parse != null) {
            // Comptoir trouvé : récapitulatif avant de passer au paiement.
            Text("Vous allez payer", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.labelMedium)
            // A devise whose text equals the name of a Currency entry is formatted by
            // CurrencyFormatter. Any other code falls back to the raw amount and code joined by a
            // space, so an unknown currency still displays.
            val device =
                Currency.entries.find { it.name == parse.devise }?.let { CurrencyFormatter.format(parse.montant, it) }
                    ?: "${parse.montant} ${parse.devise}"
            Text(
                device,
                color = AppColors.palette().textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
            // A null enseigne shows the generic phrase instead of the counter name.
            Text(
                text = "à ${parse.enseigne ?: "ce commerçant"}",
                color = AppColors.palette().textPrimary,
                style = MaterialTheme.typography.titleMedium
            )
            BrivaroButtons.PrimaryButton(
                "Continuer vers le paiement",
                { navigator.goToPayement(parse) },
                fillMaxWidth = true,
            )
            // Only comptoir is cleared and montant keeps its value, so the form reopens with the
            // previous amount ready to edit.
            BrivaroButtons.TextButton("Corriger le montant", { comptoir.value = null }, Modifier.fillMaxWidth())
        } else {
            // Saisie du montant annoncé par le commerçant.
            FormTextField(
                value = montant.value,
                onValueChange = {
                    montant.value = it
                    erreur.value = null
                },
                label = "Montant (GNF)",
                keyboardType = KeyboardType.Number,
            )
            // The message set by a failed lookup stays until the next edit or the next press,
            // since both clear erreur.
            erreur.value?.let {
                Text(it, color = AppColors.palette().error, style = MaterialTheme.typography.bodySmall)
            }
            BrivaroButtons.PrimaryButton(
                "Continuer",
                {
                    erreur.value = null
                    // toLongOrNull accepts only plain digits with an optional sign. An input such
                    // as 12,5 or 1 000 yields null, so the press starts no lookup and shows no
                    // message.
                    val montantSaisi = montant.value.toLongOrNull()
                    if (montantSaisi != null) {
                        // The flag is raised before launching so the button at once shows loading
                        // and becomes disabled, which keeps a second press from starting a
                        // parallel lookup.
                        enChargement.value = true
                        // Recherche du comptoir correspondant au code et au montant saisi.
                        api.launch {
                            repository.resolveComptoir(contenuCode, montantSaisi)
                                .onSuccess {
                                    comptoir.value = it
                                    enChargement.value = false
                                }
                                .onFailure {
                                    erreur.value = "Ce numéro ne correspond à aucun comptoir partenaire."
                                    // Loading is reset here as well as on success.
                                    enChargement.value = false
                                }
                        }
                    }
                },
                loading = enChargement.value,
                enabled = !enChargement.value && !montant.value.isBlank(),
                fillMaxWidth = true,
            )
        }
    }
}
