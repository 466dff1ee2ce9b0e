package evralin.sos

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.SectionTitle
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.livres.LivreCarte
import reading.BookActions
import screenmodels.EntriesScreenModel

/** The entries list's search field, bound to the query [state]. */
@Suppress("UNCHECKED_CAST")
fun EntriesSearchBar(state: MutableState<*>): @Composable LazyItemScope.() -> Unit = {
    val query = state as MutableState<String>
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), placeholder = { Text("Rechercher") })
}

/** The entries list's fixed rows. */
object EntriesSingletons {
    val header: @Composable LazyItemScope.() -> Unit = { SectionTitle("Entrées") }
    val loading: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(message = "Chargement…") }
    val empty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune entrée") }
}

/** An entry's row; [kind] names the list. */
fun EntryRows(entries: List<*>, screenModel: EntriesScreenModel, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(entries[index].toString())
}

/** The entries list's footer: back to the previous screen. */
fun EntriesFooter(navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    TextButton(onClick = { navigator.pop() }) { Text("Retour") }
}

/** A book's row of a library section, opened through [actions]; [kind] names the section. */
fun BookRows(books: List<*>, actions: BookActions, navigator: Navigator, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val livre = books[index] as LivreCarte
    TextButton(onClick = { actions.open(livre) }) { Text("${livre.titre} — ${livre.auteur}") }
}
