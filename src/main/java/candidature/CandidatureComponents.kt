/*
 * Renders one application as a Material card, reading only the given CandidatureItem's fields and
 * the selection flag.
 */
package candidature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import items.CandidatureItem

/** Cards of applications. */
object CandidatureComponents {
    /** The applicant, their message and the status; the name in bold while [selectionnee]. */
    @Composable @JvmStatic
    fun CandidatureCard(candidature: CandidatureItem, selectionnee: Boolean) = Card {
        Column(Modifier.padding(12.dp)) {
            // Only the font weight follows the selection; the card itself looks the same either
            // way.
            Text(candidature.candidat, fontWeight = if (selectionnee) FontWeight.Bold else FontWeight.Normal)
            // A null message adds no line, so the card then has two rows instead of three.
            candidature.message?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Text("Statut : ${candidature.statut}", style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        }
    }
}
