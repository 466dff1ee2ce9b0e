/*
 * Provides the fixed rows that a lazy search list shows around its suggestions and results: a bold
 * « Suggestions » header, two spinner rows, a « no suggestions » line, and a row that quotes the
 * query when nothing was found. Each row is a `Function3` of item scope, composer and change
 * flags, so it can be handed to list code as a ready-made item body. The shared rows hold only
 * fixed text, so one instance serves every list. `EmptyResultsContent` reads the search state
 * while it composes, so the quoted query always matches the current state.
 */
package marketplace

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator
import search.SearchUiState

/** The fixed rows of a search with suggestions (glue `LambdaDispatcher` 13). */
object SearchSingletons {
    val predictionsHeaderItem: Function3<LazyItemScope, Composer, Int, Unit> = SearchRow("Suggestions", titre = true)
    /**
     * This row and `loadingItem` are built the same way and draw the same spinner, but they are
     * separate instances.
     */
    val predictionsLoadingItem: Function3<LazyItemScope, Composer, Int, Unit> = SearchRow(null)
    val noPredictionsItem: Function3<LazyItemScope, Composer, Int, Unit> = SearchRow("Aucune suggestion")
    val loadingItem: Function3<LazyItemScope, Composer, Int, Unit> = SearchRow(null)
}

/** A row of [text], or a wait indicator when it is null. */
private class SearchRow(private val text: String?, private val titre: Boolean = false) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The item scope and the incoming change flags are not read; 0 is passed to `composeIn` in
     * their place.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        // A null text picks the spinner; it gets the same 16 dp padding as the text rows, so both
        // kinds of row line up.
        if (text == null) CircularProgressIndicator(Modifier.padding(16.dp))
        else Text(text, Modifier.padding(16.dp), fontWeight = if (titre) FontWeight.Bold else null)
    }
}

/** The row of a search that found nothing (glue `LambdaDispatcher` 13): the text searched. */
class EmptyResultsContent(private val state: State<SearchUiState>, private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        // Reading `state.value` during composition makes this row recompose when the query
        // changes; for the query "riz" it shows « riz » between the quotes.
        Text("Aucun résultat pour « ${state.value.query} »", Modifier.padding(16.dp))
    }
}
