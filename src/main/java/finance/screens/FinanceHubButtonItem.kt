/*
 * Draws a full-width, rounded button in the theme's primary colour that pushes
 * FinanceHubScreenImpl onto the given navigator. The button's inner content comes from
 * ParcelleClickHandler.hubButtonContent, so its label and icon are defined there rather than in
 * this file.
 */
package finance.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import cafe.adriel.voyager.navigator.Navigator
import app.theme.AppColors
import app.theme.AppShapes

internal data class FinanceHubButtonItem(private val navigator: Navigator) {
    @Composable
    fun Content() {
        Button(
            onClick = { navigator.push(FinanceHubScreenImpl) },
            modifier = Modifier.fillMaxWidth().semantics { },
            shape = AppShapes.rounded,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.current().primary),
            content = ParcelleClickHandler.hubButtonContent,
        )
    }
}
