package app.actions2

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** Top bar of the forgotten-PIN page (variant 5, its only caller): the title and a back arrow that pops the page. */
class NavigatorTopBar(private val navigator: Navigator, @Suppress("UNUSED_PARAMETER") variant: Int) {
    @Composable
    operator fun invoke() = AppTopBar(title = "Code PIN oublié", onBack = { navigator.pop() })
}
