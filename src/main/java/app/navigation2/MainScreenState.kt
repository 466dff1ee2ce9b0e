package app.navigation2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import cafe.adriel.voyager.navigator.tab.Tab

/**
 * The main screen's inset requests, as counters: each tab content that wants the whole scaffold
 * ([hideInsetsCount]) or only the bottom inset ([bottomPaddingCount]) holds one while it is shown.
 */
class MainScreenState {
    val hideInsetsCount: MutableIntState = mutableIntStateOf(0)
    val bottomPaddingCount: MutableIntState = mutableIntStateOf(0)
}

/** Gives back a request of [ReloadEffectListener]: kind 1 a bottom-padding one, any other a hide-insets one. */
class ReloadEffectDisposable(private val state: MainScreenState, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) state.bottomPaddingCount.intValue-- else state.hideInsetsCount.intValue--
    }
}

/** One entry of the bottom bar: its label, its icon and the tab it shows. */
class BottomTabsItem(val label: String, val icon: ImageVector, val tab: Tab)
