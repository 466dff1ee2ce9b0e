package ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells their text or action, so each only closes. */
object DialogComposables {
    /** A dialog asking to confirm; either button closes it. */
    @Composable @JvmStatic
    fun ConfirmDialog() {
        var ouvert by remember { mutableStateOf(true) }
        if (ouvert) AlertDialog(
            onDismissRequest = { ouvert = false },
            confirmButton = { TextButton({ ouvert = false }) { Text("Confirmer") } },
            dismissButton = { TextButton({ ouvert = false }) { Text("Annuler") } },
        )
    }

    /** A dialog that informs; « OK » closes it. */
    @Composable @JvmStatic
    fun InfoDialog() {
        var ouvert by remember { mutableStateOf(true) }
        if (ouvert) AlertDialog(onDismissRequest = { ouvert = false }, confirmButton = { TextButton({ ouvert = false }) { Text("OK") } })
    }
}
