/*
 * Shows error states in two sizes, both coloured from AppColors.current(): a centred block with an
 * optional icon, the message and an optional retry button, and a one-line row with the message and
 * a fixed « Réessayer » button.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Message d'erreur centré, avec un bouton « Réessayer » (ou [retryLabel]) quand [onRetry] est donné. */
@Composable
fun ErrorMessage(
    message: String,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    icon: ImageVector? = Icons.Outlined.ErrorOutline,
    retryLabel: String? = null,
) {
    // The 24dp padding is chained after the caller's modifier, so it sits inside any size the
    // caller set; the children are centred both ways with 12dp gaps.
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        // Passing a null icon leaves just the text and the optional button.
        if (icon != null) Icon(icon, contentDescription = null, tint = AppColors.current().error, modifier = Modifier.size(40.dp))
        Text(message, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textPrimary, textAlign = TextAlign.Center)
        // The button appears only when onRetry is non-null; a null retryLabel falls back to «
        // Réessayer ».
        if (onRetry != null) OutlinedButton(onClick = onRetry) { Text(retryLabel ?: "Réessayer") }
    }
}

/** Une ligne d'erreur dans le contenu de la page, avec « Réessayer ». */
@Composable
fun InlineErrorMessage(message: String, onRetry: () -> Unit) {
    androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the message all the width the button leaves, which keeps the button at
        // the row's end.
        Text(message, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall, color = AppColors.current().error)
        androidx.compose.material3.TextButton(onClick = onRetry) { Text("Réessayer") }
    }
}
