/*
 * Renders the manual add-beneficiary form from state that the caller owns. The chips and text
 * fields only write into the `MutableState` holders passed in. Validity comes solely from the
 * `recipient` argument's `formeValide()`. The error text, the Save button's enabled flag and the
 * `onSave` payload all read that same `recipient`, so they stay consistent with whatever recipient
 * the caller builds from these states.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import com.brivaro.app.domain.wallet.DestinataireVirement

// Formulaire d'ajout manuel d'un bénéficiaire : un sélecteur Téléphone/MID alterne les deux saisies.
// Le message d'erreur s'affiche dès qu'une saisie est engagée (sans attendre le format complet),
// et le bouton « Enregistrer » ne s'active que si le destinataire est valide et qu'aucun
// enregistrement n'est en cours.
@Composable
fun BoxScope.BeneficiaryFormContent(
    recipient: DestinataireVirement,
    note: String?,
    saving: Boolean,
    onSave: (DestinataireVirement, String) -> Unit,
    onCancel: () -> Unit,
    midSelected: MutableState<Boolean>,
    midValue: MutableState<String>,
    phoneValue: MutableState<String>,
    nameValue: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            "Nouveau bénéficiaire",
            color = AppColors.current().textPrimary,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
        )
        // Le bénéficiaire peut être identifié par son MID ou par son téléphone.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Switching mode only flips `midSelected`, so the other field's text stays in its
            // state and reappears when the user switches back.
            FilterChip(selected = !midSelected.value, onClick = { midSelected.value = false }, label = { Text("Téléphone") })
            FilterChip(selected = midSelected.value, onClick = { midSelected.value = true }, label = { Text("MID Kalvo") })
        }
        if (midSelected.value) {
            // The MID error appears from the first character typed, because any non-empty input
            // that the recipient rejects is flagged.
            val midErr = if (midValue.value.length > 0 && !recipient.formeValide()) "8 caractères — un MID ne contient jamais 0 ni O" else null
            FormTextField(
                value = midValue.value, onValueChange = { v -> midValue.value = v }, label = "Identifiant Kalvo (MID)",
                placeholder = "XXXXXXXX", error = midErr,
            )
        } else {
            // The phone error waits until there are more than four characters. The prefix "+224"
            // alone (4 characters) shows nothing, while "+2246" with an invalid recipient shows
            // the message.
            val phoneErr = if (phoneValue.value.length > 4 && !recipient.formeValide()) "Format invalide — +224 suivi de 8 ou 9 chiffres" else null
            FormTextField(
                value = phoneValue.value, onValueChange = { v -> phoneValue.value = v }, label = "Numéro de téléphone",
                placeholder = "+224 6XX XXX XXX", keyboardType = KeyboardType.Phone, error = phoneErr,
            )
        }
        // The display name is optional, and whatever is typed, even an empty string, is passed
        // unchanged to `onSave`.
        FormTextField(value = nameValue.value, onValueChange = { v -> nameValue.value = v }, label = "Nom à afficher (facultatif)", placeholder = "Ex : Maman")
        // An optional note from the caller is shown in the accent colour just above the Save
        // button.
        if (note != null) Text(note, color = AppColors.current().accent, style = MaterialTheme.typography.bodySmall)
        // The button is disabled while a save is in progress, so repeated taps cannot fire
        // `onSave` again. It is also disabled whenever the recipient fails `formeValide()`.
        AppButtons.PrimaryButton(
            text = "Enregistrer",
            onClick = { onSave(recipient, nameValue.value) },
            loading = saving,
            enabled = !saving && recipient.formeValide(),
            fullWidth = true,
        )
        AppButtons.TextButton(text = "Annuler", onClick = onCancel, modifier = Modifier.fillMaxWidth())
    }
}
