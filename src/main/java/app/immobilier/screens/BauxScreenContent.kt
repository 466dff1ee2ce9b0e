/*
 * Draws the header of the leases screen and a two-tab selector below it. The selected tab index is
 * kept in a MutableState owned by the caller, so the choice survives recomposition of this
 * content.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.components.ScreenHeader
import app.ui.components.TabSelector
import cafe.adriel.voyager.navigator.Navigator

/** En-tête de l'écran « Mes baux » suivi des onglets En cours / Terminés. */
@Composable
fun BauxScreenContent(
    selectedTab: MutableState<Int>,
    navigator: Navigator
) {
        Column(
            modifier = Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Back navigation pops the current screen off the Voyager navigator.
            ScreenHeader(
                title = "Mes baux",
                onNavigateBack = { navigator.pop() },
                subtitle = "Bailleur ou locataire",
            )

            // Arguments are positional: the current value, the labels, then a callback that stores
            // whatever TabSelector reports into selectedTab, which comes back as the selected
            // value on the next recomposition.
            TabSelector(
                selectedTab.value,
                listOf("En cours", "Terminés"),
                { selectedTab.value = it }
            )
        }
}
