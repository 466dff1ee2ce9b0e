/*
 * Draws a DetailModel with a DetailState in one scrolling column: the state's loader and error
 * come first, then the model's title and one row per line. The state and the model are
 * independent, so the loader, the error and the content can all show at once. The caller supplies
 * the ScrollState, so the scroll position lasts as long as the caller keeps it.
 */
package paymentsheet.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.LoadingIndicator
import models.DetailModel

/** Where a detail page's loading stands. */
data class DetailState(val chargement: Boolean = false, val erreur: String? = null)

/** A detail page: its title and lines, scrolled by [scroll]; a loader while loading, the error if it failed. */
object DetailScreen {
    @Composable
    @JvmStatic
    fun content(model: DetailModel, state: DetailState, modifier: Modifier, scroll: ScrollState) {
        Column(modifier.verticalScroll(scroll)) {
            // Loading and error don't exclude each other: with chargement true and erreur set,
            // both appear above the title.
            if (state.chargement) LoadingIndicator()
            state.erreur?.let { Text(it, color = AppColors.current().error) }
            Text(model.titre, color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
            // Each line splits into a label and a value; an empty list leaves only the title.
            model.lignes.forEach { (label, valeur) ->
                Row(Modifier.fillMaxWidth()) {
                    // weight(1f) gives the label all the width the value leaves, which pushes the
                    // value to the row's right edge.
                    Text(label, Modifier.weight(1f), color = AppColors.current().textSecondary)
                    Text(valeur, color = AppColors.current().textPrimary)
                }
            }
        }
    }
}
