package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.compat.composeIn

/** A titled section, in the compiled form its restart lambda (`aide.screens.TextContentLambda` 3) calls. */
object SectionComposables {
    /** Its [title], then its [content] (a column's content). */
    @JvmStatic
    fun sectionContent(title: String, content: ComposableLambda, composer: Composer, changed: Int) =
        composeIn(composer, changed) { aide.screens.Section(title, content) }
}
