package logistics.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.reader.BookNavigationAction
import cafe.adriel.voyager.navigator.Navigator
import feature.missions.screens.MissionsScreenIcons
import marketplace.screens.NavigateActionLambda

// kind 0: action of the logistics top bar (shown on tab 0); any other kind: action of the missions top bar (shown on tab 1).
internal class TopBarActionContent(private val navigator: Navigator, private val selectedTab: MutableState<Int>, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // The action renders only while the selected tab matches this kind, so both bars can read
        // the same tab state.
        when (kind) {
            0 -> if (selectedTab.value == 0) {
                IconButton(onClick = BookNavigationAction(navigator, 15), content = LogisticsScreenIcons.topBarAction)
            }
            else -> if (selectedTab.value == 1) {
                IconButton(onClick = NavigateActionLambda(navigator, 17), content = MissionsScreenIcons.topBarAction)
            }
        }
    }

}
