package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object AideMarcheIntroSection {

    @Composable
    fun ColumnScope.Content() {
        // Lines are spaced 10dp apart, in the order ActionStep.introLines gives them.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ActionStep.introLines.forEach { line -> ActionStep.BulletLine(line) }
        }
    }
}
