/*
 * Composable rows of the listings' search. Each row reads one SearchUiState through a State and
 * sends input back to SearchViewModel. Typing goes to onQueryChange, a chip tap to choisirRubrique
 * and a retry to rechercher. While chargement is true, the chips and result taps are disabled so
 * nothing changes mid-search. None of these functions chooses which of the rows appears.
 */
package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.RUBRIQUES_RECHERCHE
import app.feature.immobilier.SearchViewModel
import app.presentation.SearchHit
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

// The rows of the listings' search (glue `app.ui.lambda.ScreenActionLambda` 16).

/** The text searched; each change searches again. */
@Composable
fun SearchField(model: SearchViewModel, state: State<SearchUiState>) =
    OutlinedTextField(state.value.query, model::onQueryChange, Modifier.fillMaxWidth().padding(16.dp),
        placeholder = { Text("Un quartier, une ville, un logement") }, singleLine = true)

/** The rubriques as chips; a tap picks one, or lets it go. */
@Composable
fun RubriquesSection(state: State<SearchUiState>, model: SearchViewModel) {
    // The chosen rubrique comes from the model's own flow, not from SearchUiState, so the chip
    // highlight follows model.rubrique.
    val choisie by model.rubrique.collectAsState()
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each entry destructures into a key and a label. A chip is selected when its key equals
        // the chosen one.
        RUBRIQUES_RECHERCHE.forEach { (cle, libelle) ->
            FilterChip(selected = choisie == cle, onClick = { model.choisirRubrique(cle) }, label = { Text(libelle) },
                enabled = !state.value.chargement)
        }
    }
}

/**
 * A fixed loading indicator with its own text. It reads no state.
 */
@Composable
fun SearchLoading() = LoadingIndicator("Recherche…")

/** The error of a search that found nothing yet, with « Réessayer ». */
@Composable
fun SearchError(model: SearchViewModel, state: State<SearchUiState>) = Column(Modifier.padding(16.dp)) {
    // With no error message, the empty state falls back to a generic text.
    EmptyState(state.value.erreur ?: "Erreur inconnue.")
    // Retry calls the model's rechercher directly, not onQueryChange.
    TextButton(onClick = { model.rechercher() }) { Text("Réessayer") }
}

/**
 * A second line appears only for a non-blank query: "maison" adds « pour « maison » », while a
 * blank query passes null.
 */
@Composable
fun EmptySearchResults(state: State<SearchUiState>) =
    EmptyState("Aucun résultat", state.value.query.takeIf { it.isNotBlank() }?.let { "pour « $it »" })

/** A listing found; a tap opens it (not while a search runs). */
@Composable
fun SearchResultItem(resultat: SearchHit, model: SearchViewModel, state: State<SearchUiState>) {
    // currentOrThrow fails outside a Voyager navigator, so this row must be composed under one. A
    // tap pushes the hit's own screen.
    val navigator = LocalNavigator.currentOrThrow
    ListItem(headlineContent = { Text(resultat.titre) }, supportingContent = { Text(resultat.type) },
        modifier = Modifier.clickable(enabled = !state.value.chargement) { navigator.push(resultat.screen) })
}
