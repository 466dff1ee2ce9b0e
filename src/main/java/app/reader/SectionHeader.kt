/*
 * Lays out one header row, with the title on the left and a text button on the right that calls
 * onAction on each tap; the row keeps no state of its own.
 */
package app.reader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement

/** A section's title with its action on the right (the books home's « Nouveautés — Tout voir »). */
@Composable
fun SectionHeader(title: String, actionLabel: String, onAction: () -> Unit) {
    // SpaceBetween pushes the button to the far right whatever the title's length, and vertical
    // centring lines the button up with the title text.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        TextButton(onClick = onAction) { Text(actionLabel) }
    }
}
