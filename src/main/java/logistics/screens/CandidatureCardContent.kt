/*
 * Renders the body of a candidature card: a semibold status label, an optional submission date
 * line and, only for the "rejete" status, the rejection reason in the error colour. It reads only
 * the passed CandidatureRole and keeps no state of its own; KycConducteurContent places it in a
 * Box inside a BrivaroCard.
 */
package logistics.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.coroutines.DateFormatter
import app.theme.AppColors
import com.brivaro.app.data.repositories.CandidatureRole
import com.brivaro.app.domain.logistics.libelleCandidature

@Composable
internal fun BoxScope.CandidatureCardContent(c: CandidatureRole) {
    // Spacing applies only between emitted children, so a skipped date or reason line leaves no
    // extra gap.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = libelleCandidature(c.statut),
            color = AppColors.colors().primary,
            fontWeight = FontWeight.SemiBold
        )
        // When the formatter returns null, the whole date line is dropped rather than shown empty.
        DateFormatter.format(c.createdAt)?.let {
            Text(
                text = "Déposée le $it",
                color = AppColors.colors().textPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (c.statut == "rejete") {
            // A null or whitespace-only reason shows nothing, even for a rejected candidature.
            c.raisonRejet?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = "Motif : $it",
                    color = AppColors.colors().error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
