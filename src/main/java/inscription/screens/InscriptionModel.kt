package inscription.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.screens.AiAssistantCategory
import app.navigation.screens.NotificationsScreen
import app.navigation.screens.SearchGlobalScreen
import app.theme.AppColors
import cafe.adriel.voyager.navigator.Navigator
import feature.home.FeaturedRowItem
import feature.home.FeaturedSectionItem
import feature.home.HomeHeader
import feature.home.SearchBarState
import feature.home.Show
import feature.home.searchBar

/**
 * The home's list (`HomeContent`): the title with the notifications bell ([unread] is the unread
 * count), the search box and the assistant, « À la une », the category chips ([selected]: 0 shows every
 * category, i + 1 only the i-th) and the categories of [categories] with their tiles.
 */
class InscriptionModel(
    val count: Int,
    val selected: androidx.compose.runtime.MutableState<Int>,
    val unread: androidx.compose.runtime.State<*>,
    val navigator: Navigator,
    val categories: List<*>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val all = categories.filterIsInstance<SearchBarState>()
        scope.item {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Accueil", Modifier.weight(1f), color = AppColors.textPrimary)
                Show(this, unread.value as? Int ?: 0) { navigator.push(NotificationsScreen.INSTANCE) }
            }
        }
        scope.item {
            HomeHeader({ navigator.push(SearchGlobalScreen.INSTANCE) }, { navigator.push(AiAssistantCategory) },
                Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp))
        }
        scope.item { FeaturedSectionItem(navigator)(this) }
        scope.item { FeaturedRowItem(count, selected, all)(this) }
        val shown = if (selected.value == 0) all else listOfNotNull(all.getOrNull(selected.value - 1))
        shown.forEach { c -> scope.item(c.query) { searchBar(c) { navigator.push(it) } } }
    }
}
