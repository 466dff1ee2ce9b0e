/*
 * Builds content lambdas for lazy grids and rows: each one reads a single list from the current
 * screen state and emits one card per item. Items are keyed by book id.
 */
package app.reader

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.data.LibrairieRepository
import cafe.adriel.voyager.navigator.Navigator

/**
 * The state's value is read only when the returned lambda runs, not when this function is called.
 */
internal fun grilleCatalogue(
    etat: State<CatalogueEtat>,
    librairie: LibrairieRepository,
    navigator: Navigator,
): LazyGridScope.() -> Unit = {
    val livres = etat.value.livres
    items(livres, key = { it.id }) { livre ->
        CarteLivre(livre, librairie, navigator)
    }
}

/**
 * Keys come from the nested book id, so each owned entry must name a distinct book, because lazy
 * lists reject duplicate keys.
 */
internal fun rangeePossedes(
    etat: State<AccueilEtat>,
    librairie: LibrairieRepository,
    navigator: Navigator,
): LazyListScope.() -> Unit = {
    val possedes = etat.value.possedes
    items(possedes, key = { it.livre.id }) { possede ->
        CarteLivrePossede(possede, librairie, navigator)
    }
}

/**
 * Same shape as the catalogue grid, but it fills a row from the suggestions list.
 */
internal fun rangeeSuggestions(
    etat: State<AccueilEtat>,
    librairie: LibrairieRepository,
    navigator: Navigator,
): LazyListScope.() -> Unit = {
    val suggestions = etat.value.suggestions
    items(suggestions, key = { it.id }) { livre ->
        CarteLivre(livre, librairie, navigator)
    }
}
