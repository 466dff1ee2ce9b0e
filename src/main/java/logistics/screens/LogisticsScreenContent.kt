/*
 * Draws the logistics hub as a column: a top bar with a back action, a search button and a
 * tab-dependent action, then a horizontally scrolling row of shortcut chips, then the tab strip.
 * All navigation goes through the injected navigator by pushing screens onto its stack. The
 * selected tab index lives in a MutableState owned by the caller. The tab strip writes that index
 * and the top-bar action reads it, so picking a tab recomposes both.
 */
package logistics.screens

import app.navigation.screens.LogisticsDevenirAgentScreen
import app.navigation.screens.LogisticsEnvoyerColisScreen
import app.navigation.screens.LogisticsExpeditionsScreen
import app.navigation.screens.LogisticsLivraisonScreen
import app.navigation.screens.LogisticsTransporteurScreen
import app.reader.BookNavigationAction
import app.ui.components.AppTopBar
import app.ui.components.WithNoContentLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

class LogisticsScreenContent(private val navigator: Navigator, private val selectedTab : MutableState<Int>, private val tabs: List<Pair<String, Screen>>) {
    @Composable
    operator fun invoke() {
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The search button pushes a new LogisticsSearchScreen on each tap. The kind 0 action
            // after it draws only while selectedTab is 0, so on other tabs the bar shows just the
            // search button.
            AppTopBar(
                title = "Logistique",
                onBack = BookNavigationAction(navigator, 14),
                actions = {
                    IconButton(onClick = { navigator.push(LogisticsSearchScreen()) }) { Icon(Icons.Filled.Search, "Rechercher un colis") }
                    TopBarActionContent(navigator = navigator, selectedTab = selectedTab, kind = 0)()
                }
            )
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // This is a fixed list of label-to-screen pairs, rebuilt on each recomposition.
                // Its order sets the chip order from left to right, and each chip pushes its
                // paired screen.
                listOf<Pair<String, Screen>>(
                    "Envoyer un colis" to LogisticsEnvoyerColisScreen,
                    "Trouver un transporteur" to LogisticsTransporteurScreen,
                    "Livraison" to LogisticsLivraisonScreen,
                    "Mes expéditions" to LogisticsExpeditionsScreen,
                    "Devenir agent" to LogisticsDevenirAgentScreen.INSTANCE
                ).forEach { (label, screen) ->
                    AssistChip(onClick = { navigator.push(screen) }, label = { Text(label) })
                }
            }
            // The callback stores the index the tab strip reports back into selectedTab, which is
            // how the top-bar action above follows the chosen tab.
            WithNoContentLambda(selectedTab.value, tabs, { selectedTab.value = it })
        }
    }
}
