package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** The help centre's frequently asked questions (restarted by the glue `ScreenContentLambda` 1). */
object AideFaqComposables {
    /** The FAQ page's entries, then its notice and the way to support ([ComposableSingletons.faqContent]). */
    @Composable @JvmStatic
    fun AideFaqList() = Column { ComposableSingletons.faqContent(this) }
}
