package app.immobilier.screens

import aide.screens.FinanceSections
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

/** A real-estate list page, in the compiled form its restart lambda (`aide.screens.ComposableDispatch`) calls. */
object ImmobilierListScreen {
    /** The bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Show(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = FinanceSections.Section(title, content, composer, changed)
}
