package com.brivaro.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField

/**
 * Confirms a step that blocks [montant] in escrow (an offer's attribution): the text, the amount,
 * an optional note for the other party passed to [onConfirm], and the server's refusal if any.
 */
@Composable
fun SequestreConfirmationDialog(
    texte: String,
    montant: String,
    loading: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var commentaire by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(commentaire) }, enabled = !loading) { Text("Bloquer $montant") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
        title = { Text("Confirmer le séquestre") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(texte)
                FormTextField(value = commentaire, onValueChange = { commentaire = it }, label = "Message (optionnel)")
                error?.let { Text(it, color = AppColors.current().error) }
            }
        },
    )
}
