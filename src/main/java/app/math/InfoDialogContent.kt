package app.math

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.TextButton
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The information dialog in the compiled form its restart lambda calls, with the arguments of
 * `AuthFormContent` (the same form as a dialog): [title] over [message], the [error] if any, and
 * [button] running [onConfirm], held while [loading]; a tap outside runs [onDismiss].
 */
object InfoDialogContent {
    @JvmStatic
    fun infoDialog(
        changed: Int,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        error: String?,
        title: String,
        message: String,
        button: String,
        loading: Boolean,
    ) = composeIn(composer, 0) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(message)
                    error?.let { Text(it, color = AppColors.current().error, style = MaterialTheme.typography.bodySmall) }
                }
            },
            confirmButton = { TextButton(button, onConfirm, Modifier.padding(4.dp), isLoading = loading) },
        )
    }
}
