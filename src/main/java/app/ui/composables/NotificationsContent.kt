package app.ui.composables

import androidx.compose.runtime.Composable
import app.navigation.screens.NotificationsScreen

/** The notifications list, as its screen shows it. */
object NotificationsContent {
    @Composable @JvmStatic
    fun Notifications() = NotificationsScreen.INSTANCE.Content()
}
