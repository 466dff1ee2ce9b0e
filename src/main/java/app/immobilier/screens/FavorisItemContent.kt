/*
 * Renders one favourite-property row of a lazy list, looked up by index. The row counts as
 * selected when its id is in selectedIds. It passes the four colors and two click handlers to
 * FavorisItemComposables.Item.
 */
package app.immobilier.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.feature.immobilier.ImmobilierViewModel
import cafe.adriel.voyager.navigator.Navigator

internal class FavorisItemContent(
    private val biens: ArrayList<BienFavori>,
    private val firstColor: Color,
    private val secondColor: Color,
    private val thirdColor: Color,
    private val fourthColor: Color,
    private val selectedIds: HashSet<String>,
    private val viewModel: ImmobilierViewModel,
    private val navigator: Navigator
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bienFavori = biens[index]
        val selected = selectedIds.contains(bienFavori.id)
        // Both handlers are remembered and keyed on their inputs and the current item. They are
        // rebuilt only when the row's property, the view model or the navigator changes, not on
        // every recomposition.
        val viewModelAction = remember(viewModel, bienFavori) { ViewModelItemAction(viewModel, bienFavori, 1) }
        val navigationAction = remember(navigator, bienFavori) { SummaryRow(navigator, bienFavori, 1) }
        FavorisItemComposables.Item(
            bienFavori, firstColor, secondColor, thirdColor, fourthColor, selected,
            viewModelAction,
            navigationAction
        )
    }
}
