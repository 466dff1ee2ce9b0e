/*
 * Draws a summary's label and value as a row by handing both unchanged to InfoRow.
 */
package summary

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes d'un récapitulatif. */
object SummaryRows {
    @Composable @JvmStatic
    fun SummaryRow(label: String, value: String) = InfoRow(label, value)
}
