package app.state

import aide.screens.FinanceSections
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

/** The ride request's pieces, in the compiled form their restart lambda (`aide.screens.ComposableDispatch` 2) calls. */
object RideRequestComponents {
    /** A ride request page: the bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Show(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = FinanceSections.Section(title, content, composer, changed)
}
