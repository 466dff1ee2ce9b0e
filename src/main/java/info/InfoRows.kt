/*
 * Forwards a label-and-value information row to the shared app.ui.components.InfoRow composable.
 */
package info

import androidx.compose.runtime.Composable

/** Les lignes d'information. */
object InfoRows {
    @Composable @JvmStatic
    fun InfoRow(label: String, value: String) = app.ui.components.InfoRow(label, value)
}
