package app.mapping

import androidx.compose.runtime.Composable
import app.ui.dialogs.SignatureDialog

/** Confirms a payment ([verbe], the amount in [detail]) with the PIN; [hint] is the last refusal. */
@Composable
fun PaymentConfirmDialog(verbe: String, detail: String?, enabled: Boolean, hint: String?, onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    SignatureDialog(verbe, detail, !enabled, hint, "Confirmer", "Annuler", onDismiss, onConfirm)
