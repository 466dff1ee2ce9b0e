package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The PIN confirmation of a payment: what is paid, a PIN field, the error of the last attempt.
 * [onConfirm] (or [onPay]) gets the PIN typed; nothing can be confirmed while [inProgress].
 */
@Composable
fun DiasporaDemandForm(
    title: String,
    summary: String,
    inProgress: Boolean,
    errorMessage: String?,
    onPay: ((String) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: ((String) -> Unit)? = null,
) {
    val pin = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { if (!inProgress) onCancel() },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(summary)
                OutlinedTextField(
                    value = pin.value,
                    onValueChange = { v -> pin.value = v.filter { it.isDigit() }.take(6) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Code PIN") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                if (errorMessage != null) {
                    Text(errorMessage, color = AppColors.current().error, style = MaterialTheme.typography.labelSmall)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { (onConfirm ?: onPay)?.invoke(pin.value) }, enabled = !inProgress && pin.value.length >= 4) {
                Text(if (inProgress) "Patientez…" else "Confirmer")
            }
        },
        dismissButton = { TextButton(onClick = onCancel, enabled = !inProgress) { Text("Annuler") } },
    )
}

/** The same confirmation under the names the plans screen gives it. */
@Composable
fun DiasporaDemandForm(title: String, subtitle: String, isScreen: Boolean, error: String?, onDismiss: () -> Unit, onAction: (String) -> Unit) =
    DiasporaDemandForm(title, subtitle, isScreen, error, onCancel = onDismiss, onConfirm = onAction)
