/*
 * Draws a section title in semibold above the section's own content in one column. As a BoxScope
 * extension it can only be called inside a Box.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Card content of a section: a title followed by the section's own content.
@Composable
fun BoxScope.SectionTitled(titre: String, contenu: @Composable ColumnScope.() -> Unit) {
    // contenu runs inside this same Column, so the 8.dp spacing applies between the title and each
    // child it emits.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(titre, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = AppColors.palette().titleText)
        // contenu runs with a ColumnScope receiver, so its children can use Column modifiers such
        // as weight.
        contenu()
    }
}
