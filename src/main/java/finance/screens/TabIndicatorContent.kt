/*
 * Draws the secondary tab indicator in the primary colour, moved under the tab whose position sits
 * at the selected index.
 */
package finance.screens

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.theme.AppColors

class TabIndicatorContent(private val selectedTab: MutableIntState) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue]) },
            color = AppColors.current.primary
        )
    }
}
