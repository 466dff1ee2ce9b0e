package app.ui.composables

import androidx.compose.runtime.Composable
import app.navigation.screens.SearchGlobalScreen

/** The global search, as its screen shows it. */
object SearchContent {
    @Composable @JvmStatic
    fun Search() = SearchGlobalScreen.INSTANCE.Content()
}
