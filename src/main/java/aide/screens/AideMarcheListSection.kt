package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object AideMarcheListSection {

    @Composable
    fun ColumnScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // Components bind by position, so the field order in ActionStep.detailItems must match
            // DetailItem's parameters.
            ActionStep.detailItems.forEach { (first, second, third) ->
                ActionStep.DetailItem(first, second, third)
            }
        }
    }
}
