package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.compat.composeIn

/** A screen's body, in the compiled form its restart lambda (`aide.screens.TextContentLambda` 2) calls. */
object ScreensComposables {
    /** Its [title], then its [content] (a column's content). */
    @JvmStatic
    fun screenBody(title: String, content: ComposableLambda, composer: Composer, changed: Int) =
        composeIn(composer, changed) { aide.screens.Section(title, content) }
}
