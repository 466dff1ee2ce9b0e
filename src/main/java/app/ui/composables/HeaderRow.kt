/*
 * Draws one header line: the title fills the row's leftover width and the action button sits at
 * its right, both centred vertically, and a tap goes straight to the caller's callback.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.screens.HeaderModel

/** [header]'s title, and on its right the [action] that runs [onAction]. */
@Composable
fun headerRow(header: HeaderModel, action: String, onAction: () -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) keeps room for the button, so a long title wraps instead.
        Text(header.titre, Modifier.weight(1f), color = AppColors.current().textPrimary)
        TextButton(onClick = onAction) { Text(action) }
    }
