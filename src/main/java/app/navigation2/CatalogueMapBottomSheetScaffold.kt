package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.feature.aujourdhui.ongletsClient
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions

/** The main screen's inset requests under the name [MainScreen] keeps them by. */
typealias CarnetComponents = MainScreenState

/** The main screen's inset requests, for the tab contents that hold one while shown. */
val LocalIndex = staticCompositionLocalOf { MainScreenState() }

/** An entry of the main screen's bottom bar with its place in the bar. */
class IndexedClient(val index: Short, val client: BottomTabsItem)

/** The tabs a host hands the main screen in place of [mainTabs]; none by default. */
object NavigationLocals {
    val clientHolders = staticCompositionLocalOf<List<IndexedClient>?> { null }
}

/** A bottom-bar tab: its screen runs in the tab's own navigator, so what it opens keeps the bar. */
class ScreenTab(private val index: Short, val label: String, val icon: ImageVector, private val screen: Screen) : Tab {
    override val key: String = "tab-$index-$label"

    override val options: TabOptions
        @Composable get() = TabOptions(index.toUShort(), label, rememberVectorPainter(icon))

    @Composable
    override fun Content() {
        Navigator(screen)
    }
}

/** The signed-in client's tabs: `ongletsClient`'s, in its order (the main screen starts on its first, « Aujourd'hui »). */
val mainTabs: List<ScreenTab> = ongletsClient.mapIndexed { index, onglet -> ScreenTab(index.toShort(), onglet.label, onglet.icone, onglet.ecran) }

/** The main screen's tab navigator: the given tabs (or [mainTabs]), the bottom bar and the current tab. */
@Composable
fun CatalogueMapBottomSheetScaffold(tabs: List<IndexedClient>?, state: MainScreenState, selectedTab: MutableIntState) {
    val items = remember(tabs) { tabs?.map { it.client } ?: mainTabs.map { BottomTabsItem(it.label, it.icon, it) } }
    TabNavigator(items[selectedTab.intValue.coerceIn(items.indices)].tab) { navigator ->
        MainScaffoldContent(navigator, state, items, selectedTab)
    }
}
