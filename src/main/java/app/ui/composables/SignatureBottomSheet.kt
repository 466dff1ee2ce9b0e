package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FormTextField
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import app.ui.screens.SignatureState
import app.ui.components.PrimaryButton

/** Pieces of the signature sheet. */
object SignatureBottomSheet {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SignatureRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SignatureRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { SignatureRow(label, detail, colour) }

    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = PrimaryButton(text = "Signer", onClick = onClick, fullWidth = true)

    /** The sheet: [titre], the state's message, a refusal reason, then sign (busy while [enCours]), refuse, cancel. */
    @Composable @JvmStatic
    fun Content(state: SignatureState, enCours: Boolean, titre: String, onSigner: () -> Unit, onRefuser: (String) -> Unit, onAnnuler: () -> Unit) {
        var motif by remember { mutableStateOf("") }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(titre, style = MaterialTheme.typography.titleMedium)
            state.message?.let { Text(it) }
            FormTextField(motif, { motif = it }, label = "Motif du refus", enabled = !enCours)
            PrimaryButton(text = "Signer", onClick = onSigner, isLoading = enCours, enabled = !enCours, fullWidth = true)
            TextButton(onClick = { onRefuser(motif.trim()) }, enabled = !enCours) { Text("Refuser") }
            TextButton(onClick = onAnnuler) { Text("Annuler") }
        }
    }
    /** A signing step: [title] with [value] on the right, [subtitle] below; a tap runs [onClick]. */
    @Composable
    @JvmStatic
    fun signatureBottomSheet(title: String, subtitle: String, value: String, onClick: () -> Unit) =
        app.airtime.FinanceTab.financeRow(title, subtitle, value, onClick)

    /** The sheet after signing: the state's [message], and sign unless the envelope is signed already ([signeDejaAuj]). */
    @Composable
    operator fun invoke(message: String?, signeDejaAuj: Boolean, onSignature: () -> Unit, onCompris: () -> Unit) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            message?.let { Text(it) }
            if (!signeDejaAuj) PrimaryButton(text = "Signer", onClick = onSignature, fullWidth = true)
            TextButton(onClick = onCompris) { Text("Compris") }
        }
    }

    /** The sheet's body, padded as [Content]'s, holding [content] (`app.agence.screens.RecomposeDispatcher` 4 restarts it). */
    @Composable @JvmStatic
    fun signatureSheet(content: @Composable () -> Any?) =
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}
