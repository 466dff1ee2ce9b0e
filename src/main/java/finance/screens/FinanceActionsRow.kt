/*
 * Lays out two equal-width buttons side by side inside a lazy list item. Each press pushes a
 * different screen onto the given Voyager navigator, so the dashboard stays on the back stack
 * beneath it.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import cafe.adriel.voyager.navigator.Navigator

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item block, as
 * FinanceContent does.
 */
@Composable
internal fun LazyItemScope.FinanceActionsRow(navigator: Navigator) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both buttons splits the width left after the 8 dp gap evenly; for example,
        // a 328 dp row gives each button 160 dp.
        Button(
            onClick = { navigator.push(FinanceSimulationScreenImpl) },
            modifier = Modifier.weight(1f),
            shape = AppShapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.current().primary),
            content = ParcelleClickHandler.primaryActionContent
        )
        // Same shape and weight as the first button. Only the container color, the content and the
        // pushed screen differ.
        Button(
            onClick = { navigator.push(FinanceActiverScreenImpl) },
            modifier = Modifier.weight(1f),
            shape = AppShapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.current().secondary),
            content = ParcelleClickHandler.secondaryActionContent
        )
    }
}
