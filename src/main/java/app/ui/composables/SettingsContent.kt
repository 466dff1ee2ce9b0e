package app.ui.composables

import androidx.compose.runtime.Composable
import app.ui.components.SelecteurApparence

/** The settings the app holds: its appearance. */
object SettingsContent {
    @Composable @JvmStatic
    fun Settings() = SelecteurApparence()
}
