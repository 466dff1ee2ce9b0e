/*
 * Draws the offers header: a top bar with a back action, then a tab row over the offres labels.
 * The selected tab index lives in choisie, which the caller owns, so the selection survives this
 * composable being redrawn.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import cafe.adriel.voyager.navigator.Navigator
import app.dortalin.screens.NavigatorAction
import app.ui.components.AppTopBar
import app.ui.components.TabSelector as OptionTabs

@Composable
fun OffresTopBar(
    navigator: Navigator,
    offres: List<String>,
    choisie: MutableState<Int>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppTopBar(
            title = "Offres",
            onBack = androidx.compose.runtime.remember(navigator) { NavigatorAction(navigator, 28) },
        )
        OptionTabs(
            choisie.value,
            offres,
            androidx.compose.runtime.remember { StateUpdater(21, choisie) },
        )
    }
}
