/*
 * Builds the books screens' lazy-list items: each factory returns a composable lambda for a lazy
 * list's item slot, closing over the state, actions and navigator it is handed. The lists read
 * BooksUiState through a State while composing, so a new state value recomposes them. Every book
 * row goes through BookLine, which hands the tapped book to BookActions.open. LibraryRows differs
 * from the rest: it yields an indexed lambda that picks entries[index], so it suits an
 * items(count) call.
 */
package books

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.SectionTitle
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.livres.LivreCarte
import reading.BookActions

/** The books home's state: the featured books and the catalogue. */
data class BooksUiState(val featured: List<LivreCarte> = emptyList(), val books: List<LivreCarte> = emptyList())

/** My library's state: every book in it. */
data class LibraryUiState(val entries: List<LivreCarte> = emptyList())

/** The books lists' section headers. */
object BooksSingletons {
    /**
     * Fixed lambdas held in an object, so each header is one instance shared by every list that
     * adds it.
     */
    val recentHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Récemment lus") }
    val allHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Tous mes livres") }
    val featuredHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("À la une") }
    val categoriesHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Catégories") }
}

/**
 * The one row shape for books here: the button text joins title and author with an em dash, so
 * titre X and auteur Y show as "X — Y".
 */
@Composable
private fun BookLine(livre: LivreCarte, actions: BookActions) {
    // A tap hands the whole LivreCarte to actions.open, and BookActions decides what opening
    // means.
    TextButton(onClick = { actions.open(livre) }) { Text("${livre.titre} — ${livre.auteur}") }
}

/** A book's row of my library; [kind] names the list. */
fun LibraryRows(entries: List<LivreCarte>, actions: BookActions, navigator: Navigator, kind: Int): @Composable LazyItemScope.(Int) -> Unit =
    { index -> BookLine(entries[index], actions) }

/** The books search field, bound to [searchQuery]. */
@Suppress("UNCHECKED_CAST")
fun BooksSearchItem(searchQuery: MutableState<*>, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    val query = searchQuery as MutableState<String>
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), placeholder = { Text("Rechercher un livre") })
}

/** The featured books. */
fun FeaturedBooksItem(uiState: State<BooksUiState>, actions: BookActions, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    Column { uiState.value.featured.forEach { BookLine(it, actions) } }
}

/** The catalogue's books. */
fun BooksGridItem(uiState: State<BooksUiState>, actions: BookActions, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    Column { uiState.value.books.forEach { BookLine(it, actions) } }
}

/** The catalogue's categories. */
fun CategoriesItem(navigator: Navigator, categories: List<String>): @Composable LazyItemScope.() -> Unit = {
    Column { categories.forEach { Text(it) } }
}
