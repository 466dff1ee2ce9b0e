/*
 * Draws a search field over a horizontally scrolling row of category chips from one FilterOptions
 * snapshot. The bar keeps no state of its own: each edit or tap goes out through a callback.
 */
package filters

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.FormTextField
import filtering.FilterOptions

/** A list's filter bar. */
object FilterBar {
    /** The search field ([onSearch]) and one chip a category, « Tout » first ([onCategory], null for all). */
    @Composable
    @JvmStatic
    fun filterBar(options: FilterOptions, onSearch: (String) -> Unit, onCategory: (String?) -> Unit, modifier: Modifier) {
        Column(modifier) {
            FormTextField(value = options.recherche, onValueChange = onSearch, modifier = Modifier.fillMaxWidth(), label = "Rechercher")
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // « Tout » is selected exactly when no category is chosen, and tapping it reports
                // null.
                FilterChip(selected = options.categorie == null, onClick = { onCategory(null) }, label = { Text("Tout") })
                // Chips compare by string equality, so a chosen category missing from the list
                // leaves no chip selected.
                options.categories.forEach { c -> FilterChip(selected = options.categorie == c, onClick = { onCategory(c) }, label = { Text(c) }) }
            }
        }
    }
}
