/*
 * Draws one row of the client home's recent activity for a notification: its title and message in
 * a column on the left, and its relative age on the right.
 */
package app.feature.aujourdhui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.domain.fil.tempsRelatifFil
import kotlinx.datetime.Instant

/** The client home's recent activity (glue `app.feature.ads.ScreenContentLambda` 14). */
object CustomerHomeScreen {
    /** A notification: its title (bold while unread), its message, and how long ago it came. */
    @Composable @JvmStatic
    fun ActivityRow(notification: Notification, maintenant: Instant) = Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The weight gives the text column all the width left after the time label, so the label
        // stays at the row's end.
        Column(Modifier.weight(1f)) {
            // An unread notification (lu false) gets a SemiBold title; a read one stays Normal.
            Text(notification.titre, fontWeight = if (notification.lu) FontWeight.Normal else FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text(notification.message, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
        // The age is measured against the caller's maintenant, so rows drawn together share one
        // reference instant.
        Text(tempsRelatifFil(notification.createdAt, maintenant), style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
    }
}
