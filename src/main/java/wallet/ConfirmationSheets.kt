/*
 * Shows a PIN confirmation in a modal bottom sheet. The PIN lives in local remembered state, and
 * each edit is cleaned before it is stored. The confirm button hands the stored PIN to the caller.
 * The caller owns sending and errors: it passes envoiEnCours and erreur back in, which lock the
 * field and drive the button's loading state, and it decides what happens on onDismiss.
 */
package wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton

/** Feuilles de confirmation des paiements. */
object ConfirmationSheets {
    /**
     * Feuille de confirmation par code PIN : [titre], le [resume] de l'opération, le champ du code
     * (4 à 6 chiffres) et le bouton qui passe le code à [onConfirm]. Pendant [envoiEnCours] le
     * bouton attend ; [erreur] s'affiche sous le champ.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConfirmationSheet(
        titre: String,
        resume: String,
        envoiEnCours: Boolean,
        erreur: String?,
        onConfirm: (String) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Remembered only while the sheet is in composition, so a sheet shown again starts with an
        // empty PIN. It is not cleared after onConfirm or when an error comes back.
        var pin by remember { mutableStateOf("") }
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.current().surface) {
            Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(titre, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
                Text(resume, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
                // Keeps digits only, then the first six of them: pasting "12-34 5678" becomes
                // "12345678" after the filter and is stored as "123456".
                FormTextField(
                    value = pin,
                    onValueChange = { saisie -> pin = saisie.filter(Char::isDigit).take(6) },
                    label = "Code PIN",
                    keyboardType = KeyboardType.NumberPassword,
                    isPassword = true,
                    error = erreur,
                    enabled = !envoiEnCours,
                )
                // Enabled only from four digits on, so onConfirm never receives fewer than four.
                // The six-digit cap comes from the field's filter above.
                PrimaryButton(
                    text = "Confirmer",
                    onClick = { onConfirm(pin) },
                    isLoading = envoiEnCours,
                    enabled = pin.length >= 4,
                    fullWidth = true,
                )
            }
        }
    }
}
