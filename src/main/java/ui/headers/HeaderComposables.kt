package ui.headers

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object HeaderComposables {
    /** The app's top bar, with no title or action passed. */
    @Composable @JvmStatic
    fun Header() = AppTopBar()
}
