/*
 * Renders the identity documents list, choosing one of four views from a single IdentiteUiState
 * snapshot held in a Compose State. The loading, error and empty views appear only while the
 * document list is empty, so a reload that already has documents keeps the list on screen. Retry
 * calls the repository's reload, and the new state reaches this view through documentsState.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.presentation.IdentiteRepository
import app.presentation.IdentiteUiState
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/**
 * Holds the colors and the state handle supplied by its caller; an instance is called like a
 * composable function, with the scaffold's padding as its argument.
 */
class IdentityDocumentsDestination(
  private val backgroundColor: Color,
  private val accentColor: Color,
  private val contentColor: Color,
  private val surfaceColor: Color,
  private val textColor: Color,
  private val documentsState: State<IdentiteUiState>,
  private val viewModel: IdentiteRepository,
) {
  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    when {
      // The checks run in order, so loading wins over a stored error: empty documents with loading
      // true and an error set still show the spinner.
      documentsState.value.documents.isEmpty() && documentsState.value.loading ->
        LoadingIndicator(Modifier.padding(paddingValues))
      documentsState.value.documents.isEmpty() && documentsState.value.error != null ->
        ErrorMessage(
          message = documentsState.value.error ?: "Impossible de charger les documents",
          onRetry = viewModel::reload,
          modifier = Modifier.padding(paddingValues)
        )
      documentsState.value.documents.isEmpty() ->
        EmptyState(
          modifier = Modifier.fillMaxSize().padding(paddingValues),
          icon = Icons.Default.Article,
          title = "Aucun document",
          message = "Ajoutez votre CNI, passeport ou permis pour commencer la vérification."
        )
      else -> {
        // Fills the available space and paints backgroundColor behind the items, with 16dp padding
        // around the content and 12dp between rows.
        LazyColumn(
          modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(backgroundColor),
          contentPadding = PaddingValues(16.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
          item {
            DocumentsHeader(accentColor)
          }
          // Adds one card per document, in list order, between the header and the footer.
          items(documentsState.value.documents) { document ->
            InternshipCardList(
              document = document,
              accent = accentColor,
              onSurface = contentColor,
              onSurfaceMuted = textColor,
              surface = surfaceColor
            )
          }
          item {
            DocumentsFooter()
          }
        }
      }
    }
  }
}
