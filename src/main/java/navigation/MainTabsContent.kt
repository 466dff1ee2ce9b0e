package navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.navigation2.BottomTabsItem
import app.navigation2.MainScaffoldContent
import app.navigation2.MainScreenState
import app.navigation2.ScreenTab
import app.navigation2.mainTabs
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabNavigator

/** The main screen's first tab (« Aujourd'hui »), where its tab navigator starts when no tab is handed (glue `app.agence.screens.ScreenLambda` 18). */
val HomeTab: Tab get() = mainTabs.first()

/** The main screen's tab navigator content in compiled form (glue `ScreenLambda` 18): the scaffold over [tabs], else [mainTabs]. */
class MainTabsContent(private val state: MainScreenState, private val tabs: List<*>?, private val selected: MutableIntState) :
    Function3<TabNavigator, Composer, Int, Unit> {
    override fun invoke(navigator: TabNavigator, composer: Composer, changed: Int) = composeIn(composer, changed) {
        val items = remember(tabs) { (tabs ?: mainTabs).map { (it as ScreenTab).let { t -> BottomTabsItem(t.label, t.icon, t) } } }
        MainScaffoldContent(navigator, state, items, selected)
    }
}
