package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import wallet.ConfirmationSheets

/** A dialog's text button (confirm or dismiss). */
@Composable
fun Boutonrefuser(text: String, onClick: () -> Unit, enabled: Boolean = true) = TextButton(onClick = onClick, enabled = enabled) { Text(text) }

/**
 * The PIN confirmation of a payout held in escrow (the app's sheet): [onConfirmer] gets the PIN
 * typed; [valeurArticles], when known, is the summary line.
 */
@Composable
fun ConfirmationVersementDialog(
    message: String,
    valeurArticles: String?,
    enCours: Boolean,
    erreur: String?,
    onDismiss: () -> Unit,
    onConfirmer: (String) -> Unit,
) = ConfirmationSheets.ConfirmationSheet(message, valeurArticles.orEmpty(), enCours, erreur, onConfirmer, onDismiss)
