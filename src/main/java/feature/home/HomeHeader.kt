@file:JvmName("HomeHeader")

package feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen

/** A home category: its name (what picking it writes into the home's query) and its tiles. */
data class SearchBarState(val query: String, val items: List<RideSupportData>)

/** A home section, as the glue's hub item names it. */
typealias HomeSection = SearchBarState

/** A home tile: its label, its icon and the screen it opens. */
data class RideSupportData(val label: String, val icon: ImageVector, val screen: Screen)

/** The home's header: the search box (opens the search) and the assistant's button. */
@Composable
fun HeaderActions(onSearch: () -> Unit, onAssistant: () -> Unit, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(onSearch, Modifier.weight(1f)) {
            Icon(Icons.Outlined.Search, null)
            Spacer(Modifier.width(8.dp))
            Text("Rechercher une boutique, un produit, un logement", Modifier.weight(1f))
        }
        IconButton(onAssistant) { Icon(Icons.Outlined.AutoAwesome, "Assistant IA") }
    }
}

/** [HeaderActions] under the name the home's list calls it by. */
@Composable
fun HomeHeader(onSearch: () -> Unit, onAssistant: () -> Unit, modifier: Modifier) = HeaderActions(onSearch, onAssistant, modifier)

/** The notifications bell of the home's top bar, with the unread count. */
@Composable
fun Show(row: RowScope, unread: Int, onClick: () -> Unit) {
    IconButton(onClick) {
        BadgedBox(badge = { if (unread > 0) Badge { Text("$unread") } }) { Icon(Icons.Outlined.Notifications, "Notifications") }
    }
}

/** [Show] under its other name. */
@Composable
fun Header(row: RowScope, unread: Int, onClick: () -> Unit) = Show(row, unread, onClick)

/** One tile: its icon over its label; a tap opens its screen. */
@Composable
fun SupportHeader(item: RideSupportData, onClick: () -> Unit, modifier: Modifier) {
    Column(modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(item.icon, null, tint = AppColors.primary)
        Text(item.label, color = AppColors.textPrimary)
    }
}

/** A category: its name, then its tiles four to a row; a tap hands the tile's screen to [onOpen]. */
@Composable
fun searchBar(state: SearchBarState, onOpen: (Screen) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(state.query, color = AppColors.textPrimary)
        state.items.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                row.forEach { SupportHeader(it, { onOpen(it.screen) }, Modifier.weight(1f)) }
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** A card of the « À la une » carousel. */
@Composable
fun featuredCard(item: FeaturedItem, onClick: () -> Unit) {
    Card(onClick, Modifier.width(260.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(item.surtitre, color = AppColors.textSecondary)
            Text(item.titre, color = AppColors.textPrimary)
            Text(item.sousTitre, color = AppColors.textSecondary)
        }
    }
}

/** A home section: its name and its tiles; a tap hands the tile's screen to [onOpen]. */
@Composable
fun HomeHeader(section: HomeSection, onOpen: (Screen) -> Unit) = searchBar(section, onOpen)
