/*
 * Shows the day's sales count from a GuichetStatsReponse as a small muted label above a bold
 * value. Because invoke is an extension on BoxScope, it can only be called inside a Box's content.
 */
package evralin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.repositories.GuichetStatsReponse

/**
 * The card keeps no state of its own. stats is read on every composition of invoke.
 */
class SalesStatsCard(val stats: GuichetStatsReponse) {

    @Composable
    operator fun BoxScope.invoke() {
        // The 2.dp padding keeps the label and value slightly inset from the Box edges.
        Column(
            modifier = Modifier.padding(2.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                    text = "Ventes du jour",
                    color = AppColors.colors().mutedText,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    text = stats.ventesJour.toString(),
                    color = AppColors.colors().primaryText,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
        }
    }
}
