/*
 * Draws one notification as a tappable column: its title, a secondary-coloured message, an unread
 * marker, then one text button per action. A tap on the row goes to onClick, and a tap on a button
 * goes to onAction with that button's own action.
 */
package app.notifications.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.domain.liens.ActionNotification

/** A notification as the list shows it (a tap runs [onClick]), with its actions, each handed to [onAction]. */
@Composable
fun notificationLine(notification: Notification, onClick: () -> Unit, onAction: (ActionNotification) -> Unit) =
    Column(Modifier.clickable(onClick = onClick).padding(16.dp)) {
        // The read state sets the weight: an unread title is bold and a read one is normal.
        Text(notification.titre, fontWeight = if (notification.lu) FontWeight.Normal else FontWeight.Bold)
        Text(notification.message, color = AppColors.colors().textSecondary)
        if (!notification.lu) Text("Non lue", color = AppColors.colors().primary)
        // Each button captures its own action, and a notification with an empty action list shows
        // no buttons.
        notification.actions.forEach { action -> TextButton(onClick = { onAction(action) }) { Text(action.libelle) } }
    }
