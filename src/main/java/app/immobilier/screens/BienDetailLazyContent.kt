/*
 * Fills a LazyColumn in a fixed order: an optional message item, one keyed item per property, then
 * a footer item. Colors, selection state, navigator and view model are passed through unchanged to
 * each BienListItem.
 */
package app.immobilier.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import app.form.ComposeContentLambda
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel

import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.data.immobilier.BienImmobilier

/**
 * Contenu de la LazyColumn : le message éventuel en tête, un élément par bien,
 * puis le pied de liste.
 */
internal class BienDetailLazyContent(
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val tertiaryColor: Color,
    private val surfaceColor: Color,
    private val borderColor: Color,
    private val selectedIndexState: MutableState<Int>,
    private val listState: State<ImmobilierUiState>,
    private val navigator: Navigator,
    private val callbacks: ImmobilierViewModel,
    private val items: List<BienImmobilier>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The message item is added only when message is non-null at the moment invoke runs.
        listState.value.message?.let { r ->
            lazyListScope.item {
                ComposeContentLambda(r)
            }
        }
        // Items are keyed by id, so the ids in items must be unique, because LazyColumn rejects
        // duplicate keys.
        lazyListScope.items(
            items,
            key = {
                it.id
            },
        ) { bien ->
            BienListItem(bien, selectedIndexState, navigator, callbacks, primaryColor, secondaryColor, tertiaryColor, surfaceColor, borderColor)
        }
        // The footer is always appended, even when items is empty.
        lazyListScope.item(content = BienListSingletons.footer)
    }
}
