/*
 * Fills a lazy list with five items: search with menu, search results, category filters, swap list
 * and swap map. It also handles picks by clearing the shared selection and pushing a detail screen
 * onto the navigator.
 */
package aide.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import cafe.adriel.voyager.navigator.Navigator

import evenements.navigation.MapMarkerScreen
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.domain.swap.Swap
import app.actions2.SwapDetailScreen

private class AideGabaritHandler(
    private val navigator: Navigator,
    private val selection: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            RechercheEtMenu(selection)
        }
        scope.item {
            ResultatsRecherche(selection)
        }
        scope.item {
            FiltresCategories()
        }
        scope.item {
            ListeSwaps()
        }
        scope.item {
            CarteSwaps(navigator)
        }
    }

    /**
     * Clears the selection, then opens the swap's detail screen by its id. onLieuChoisi does the
     * same two steps in the reverse order.
     */
    fun onSwapChoisi(swap: Swap) {
        selection.value = null
        navigator.push(SwapDetailScreen(swap.id))
    }

    fun onLieuChoisi(lieu: LieuDetail) {
        navigator.push(MapMarkerScreen(lieu.lat, lieu.lon, lieu.name))
        selection.value = null
    }
}
