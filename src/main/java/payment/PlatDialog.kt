package payment

import androidx.compose.runtime.Composable
import wallet.ConfirmationSheets

/**
 * A payment confirmed with the PIN (the app's sheet): [enabled] false while it is being sent,
 * [label] why the last try was refused; [onPayer] gets the PIN typed.
 */
@Composable
fun PlatDialog(titre: String, total: String, enabled: Boolean, label: String?, onDismiss: () -> Unit, onPayer: (String) -> Unit) =
    ConfirmationSheets.ConfirmationSheet(titre, total, !enabled, label, onPayer, onDismiss)
