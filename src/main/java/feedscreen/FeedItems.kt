package feedscreen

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
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import feed.FeedScreenModel
import feed.FeedUiState

/** The feed's fixed rows. */
object FeedSingletons {
    val loading: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(message = "Chargement…") }
    val empty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Rien pour le moment") }
}

/** The feed's search field, bound to [searchQuery]; [kind] names the list. */
@Suppress("UNCHECKED_CAST")
fun FeedSearchItem(uiState: State<FeedUiState>, searchQuery: MutableState<*>, kind: Int): @Composable LazyItemScope.() -> Unit = {
    val query = searchQuery as MutableState<String>
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), placeholder = { Text("Rechercher") })
}

/** The feed's shortcuts row. */
fun FeedShortcutsItem(navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    TextButton(onClick = { navigator.pop() }) { Text("Retour") }
}

/** The feed's actions row. */
fun FeedActionsItem(navigator: Navigator): @Composable LazyItemScope.() -> Unit = {}

/** The feed's error while it has no item. */
fun FeedErrorItem(screenModel: FeedScreenModel, uiState: State<FeedUiState>): @Composable LazyItemScope.() -> Unit = {
    ErrorMessage(uiState.value.error.orEmpty())
}

/** The feed's items. */
fun FeedListItem(uiState: State<FeedUiState>, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    Column { uiState.value.items.forEach { Text(it.toString()) } }
}

/** The row shown while a further page loads. */
fun FeedLoadingMoreItem(uiState: State<FeedUiState>): @Composable LazyItemScope.() -> Unit = { LoadingIndicator(message = "Chargement…") }
