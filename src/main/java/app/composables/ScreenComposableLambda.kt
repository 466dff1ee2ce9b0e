/*
 * Builds the main screen's bottom navigation bar as a composable lambda. The highlighted item
 * comes only from [selectedIndex], and a tap writes both that index and the navigator's current
 * tab, so the two stay in step.
 */
package app.composables

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import app.navigation2.BottomTabsItem
import app.navigation2.MainScreenState
import app.theme.AppColors
import cafe.adriel.voyager.navigator.tab.TabNavigator

/** The main screen's bottom bar: one item per tab; a tap selects its index and shows its tab. */
fun ScreenComposableLambda(
    state: MainScreenState,
    items: List<BottomTabsItem>,
    navigator: TabNavigator,
    selectedIndex: MutableIntState,
): @Composable () -> Unit = {
    NavigationBar(containerColor = AppColors.colors().surface) {
        // The item at position `index` is highlighted when [selectedIndex] equals that position; a
        // tab changed elsewhere through [navigator] does not move the highlight unless
        // [selectedIndex] is also updated.
        items.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = selectedIndex.intValue == index,
                onClick = {
                    selectedIndex.intValue = index
                    navigator.current = item.tab
                },
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(item.label) },
            )
        }
    }
}
