/*
 * Turns taps on list entries into navigation: each invoke overload pushes a detail screen onto the
 * navigator, chosen at compile time by the argument's static type. Most overloads pass the entry's
 * id. The String overload passes the string itself to MissionsPrestataire2Screen. The
 * LazyListScope overload instead adds category cards to a lazy list.
 */
package logistics.screens

import androidx.compose.foundation.lazy.LazyListScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission
import app.navigation.screens.ColisLogisticsScreen
import app.navigation.screens.MissionDetailScreen
import app.navigation.screens.MissionsOffreDetailScreen
import app.navigation.screens.MissionsPrestataire2Screen
import agriculture.screens.ItemsLambda
import app.ui.compat.items
import marketplace.screens.ItemTypeProvider
import marketplace.screens.OrganicProductCard

internal class NavigateOnClickHandler(private val navigator: Navigator) {
    operator fun invoke(logistics: ColisLogistics) {
        navigator.push(ColisLogisticsScreen(logistics.id))
    }

    operator fun invoke(mission: PrestataireMission) {
        navigator.push(MissionsPrestataire2Screen(mission.id))
    }

    operator fun invoke(mission: OffreMission) {
        navigator.push(MissionsOffreDetailScreen(mission.id))
    }

    operator fun invoke(type: String) {
        navigator.push(MissionsPrestataire2Screen(type))
    }

    operator fun invoke(mission: Mission) {
        navigator.push(MissionDetailScreen(mission.id))
    }

    /**
     * Adds one item per entry of OrganicProductCard.categories, so an empty list adds nothing.
     * ItemTypeProvider and ItemsLambda read the same list, and null is passed as the second
     * argument.
     */
    operator fun invoke(scope: LazyListScope) {
        val categories = OrganicProductCard.categories
        scope.items(categories.size, null, ItemTypeProvider(categories,1), ItemsLambda(categories, navigator, 18))
    }

}
