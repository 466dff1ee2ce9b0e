/*
 * Supplies the notifications top bar's action as a RowScope composable that draws only its text
 * label.
 */
package app.notifications.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The notifications' top-bar action: its label. */
object NotificationsIcons {
    val icon: @Composable RowScope.() -> Unit = { Text("Tout marquer comme lu") }
}
