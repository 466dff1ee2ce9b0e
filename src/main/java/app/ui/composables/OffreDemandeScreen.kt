/*
 * Draws a bold large title above a medium subtitle in the secondary text colour. As a ColumnScope
 * extension it runs only inside a Column, which stacks the two.
 */
package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/** A page's [titre] over its [sousTitre]. */
@Composable
fun ColumnScope.titleBlock(titre: String, sousTitre: String) {
    Text(titre, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
    Text(sousTitre, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
}
