package navigation

import cafe.adriel.voyager.core.screen.Screen

/** Whether the page's back stack can go back (glue evralin `ScreenActionLambda` 28). */
data class NavigationState(val canPop: Boolean)

/** Where a page with nothing to go back to goes instead. */
fun interface NavigationTarget {
    fun navigateTo(route: Screen)
}
