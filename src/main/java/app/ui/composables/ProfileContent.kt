package app.ui.composables

import androidx.compose.runtime.Composable
import app.navigation.screens.ProfilScreen

/** The user's profile, as its screen shows it. */
object ProfileContent {
    @Composable @JvmStatic
    fun Profile() = ProfilScreen.INSTANCE.Content()
}
