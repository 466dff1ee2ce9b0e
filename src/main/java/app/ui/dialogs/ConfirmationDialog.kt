package app.ui.dialogs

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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField

/** Confirms an operation with the PIN: [title], [description], the PIN typed passed to [onConfirm], the refusal if any. */
@Composable
fun ConfirmationDialog(
    title: String,
    description: String,
    loading: Boolean,
    errorMessage: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var pin by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(pin) }, enabled = !loading && pin.length >= 4) { Text("Confirmer") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(description)
                FormTextField(value = pin, onValueChange = { pin = it }, label = "Code PIN", keyboardType = KeyboardType.NumberPassword,
                    visualTransformation = PasswordVisualTransformation())
                errorMessage?.let { Text(it, color = AppColors.current().error) }
            }
        },
    )
}
