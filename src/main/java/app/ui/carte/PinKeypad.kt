/*
 * Lays out a keypad of four rows of three 72 dp buttons and reports each press through the
 * caller's callbacks; it keeps no state, so the entered PIN lives with whoever supplies onDigit
 * and onDelete.
 */
package app.ui.carte

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The PIN keypad: 1–9, 0 and « Effacer ». */
object PinKeypad {
    @Composable
    fun Keypad(onDigit: (Char) -> Unit, onDelete: () -> Unit) =
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each string is one row, one key per character; the leading space becomes a disabled
            // blank button that keeps 0 under 8.
            listOf("123", "456", "789", " 0<").forEach { ligne ->
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Any character other than ' ' or '<' is a digit passed as itself, e.g. the
                    // middle key of "456" calls onDigit('5').
                    ligne.forEach { c ->
                        when (c) {
                            ' ' -> TextButton({}, Modifier.size(72.dp), enabled = false) {}
                            '<' -> TextButton(onDelete, Modifier.size(72.dp)) { Text("Effacer") }
                            else -> TextButton({ onDigit(c) }, Modifier.size(72.dp)) { Text(c.toString(), fontSize = 24.sp) }
                        }
                    }
                }
            }
        }
}
