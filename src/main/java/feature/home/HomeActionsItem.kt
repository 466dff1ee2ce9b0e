/*
 * Shows HomeHeader with two NavigatorAction callbacks built from the same navigator with kinds 6
 * and 7. The header is padded 16 dp at the sides and 6 dp on top.
 */
package feature.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dortalin.screens.NavigatorAction
import cafe.adriel.voyager.navigator.Navigator

class HomeActionsItem(
    val navigator: Navigator
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both actions are remembered on navigator, so HomeHeader receives the same instances
        // across recompositions.
        val onNmRequestHelpes = remember(navigator) { NavigatorAction(navigator, 6) }
        val onHomemobiliereVente = remember(navigator) { NavigatorAction(navigator, 7) }

        HomeHeader(
            onNmRequestHelpes,
            onHomemobiliereVente,
            Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp)
        )
    }
}
