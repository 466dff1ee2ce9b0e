package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.formatMontant
import com.brivaro.app.data.wallet.DevisTransfert
import com.brivaro.app.domain.wallet.ContactCarnet

/** State of the address book picker. */
sealed class CarnetState {
    data object Loading : CarnetState()
    data class Erreur(val message: String) : CarnetState()
    data class Succes(val contacts: List<ContactCarnet>) : CarnetState()
}

/** A contact as the picker lists it: its name over the number or MID it sends to. */
val ContactCarnet.title: String get() = nomAffiche()
val ContactCarnet.subtitle: String get() = destination

/** An amount in Guinean francs, e.g. "10 000 GNF". */
fun Long.fcfa(): String = formatMontant(this)

/** A form column: recipient, amount, the submit button, and a footer line in its colour. */
@Composable
fun SolaForm(
    destinataireField: @Composable () -> Unit,
    montantField: @Composable () -> Unit,
    submitButton: @Composable () -> Unit,
    footerText: Pair<String, Color>,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        destinataireField()
        montantField()
        submitButton()
        Text(footerText.first, color = footerText.second)
    }
}

@Composable
fun SolaTextField(value: String, onValueChange: (String) -> Unit, label: String, placeholder: String, keyboardType: KeyboardType) =
    FormTextField(value = value, onValueChange = onValueChange, label = label, placeholder = placeholder, keyboardType = keyboardType)

@Composable
fun SolaPrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
}

/**
 * Recipient entry: a phone number (+224…) or, once letters are typed, a MID; the address book
 * button opens the picker.
 */
@Composable
fun TransferSegmentedField(
    codePays: String,
    onCodePaysChange: (String) -> Unit,
    midInput: String,
    onMidInputChange: (String) -> Unit,
    modeMid: Boolean,
    canSendPhone: Boolean,
    onValidate: (() -> Unit)?,
    onOpenCarnet: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (modeMid) {
            FormTextField(value = midInput, onValueChange = onMidInputChange, label = "Adresse Brivaro (MID)")
        } else {
            FormTextField(
                value = codePays,
                onValueChange = onCodePaysChange,
                label = "Téléphone du destinataire",
                keyboardType = KeyboardType.Phone,
                error = if (codePays.length > 4 && !canSendPhone) "Numéro +224 invalide" else null,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onOpenCarnet) { Text("Carnet d'adresses") }
            onValidate?.let { TextButton(onClick = it) { Text("Valider") } }
        }
    }
}

/** The quote for the amount entered (fee and total), the PIN, then confirm or cancel. */
@Composable
fun DevisTransfertSheet(
    montantSaisi: Long,
    devis: DevisTransfert?,
    destinataireLabel: String,
    isLoading: Boolean,
    errorMessage: String?,
    pin: String,
    onPinChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onAnnuler: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Confirmer le virement", fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
        Text("Vers : $destinataireLabel", color = AppColors.current.textPrimary)
        Text("Montant : ${montantSaisi.fcfa()}", color = AppColors.current.textPrimary)
        devis?.let {
            Text("Frais : ${it.frais.fcfa()}", color = AppColors.current.textSecondary)
            Text("Total débité : ${it.total.fcfa()}", fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
        }
        FormTextField(
            value = pin,
            onValueChange = { onPinChange(it.filter(Char::isDigit).take(6)) },
            label = "Code PIN",
            keyboardType = KeyboardType.NumberPassword,
            isPassword = true,
            error = errorMessage,
        )
        SolaPrimaryButton(if (isLoading) "Virement…" else "Confirmer", onConfirm, Modifier.fillMaxWidth(), enabled = !isLoading && pin.length >= 4)
        TextButton(onClick = onAnnuler) { Text("Annuler") }
    }
}
