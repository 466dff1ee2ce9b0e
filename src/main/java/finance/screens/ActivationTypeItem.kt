/*
 * Renders a labelled tab row for picking an activation type, with the selected index held in a
 * MutableIntState owned by the caller. That one state feeds the TabRow's selectedTabIndex, the
 * TabIndicatorContent indicator and the TabContentHost tabs, so all three stay in step with a
 * single shared index.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class ActivationTypeItem(selectedTab: MutableIntState) {
    private val selectedTab: MutableIntState

    init {
        this.selectedTab = selectedTab
    }

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = "Type d'activation", color = AppColors.current.text, fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            // Reading selectedTab.intValue during composition makes any write to the state
            // recompose this row. The value must be a valid tab index, because the indicator uses
            // it to index tabPositions.
            TabRow(
                    selectedTabIndex = selectedTab.intValue, containerColor = AppColors.current.surface,
                    contentColor = AppColors.current.primary, indicator = { tabPositions -> TabIndicatorContent(selectedTab)(tabPositions) }, tabs = { TabContentHost(selectedTab) }
            )
        }
    }
}
