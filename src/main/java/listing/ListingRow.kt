/*
 * Draws one listing row whose text is the item's id. A tap stores that id in the screen model's
 * selectedId, so only the row whose id matches is bold.
 */
package listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A listing's row (glue `app.ui.lambda.ScreenActionLambda` 21): a tap picks the item, shown in bold once picked. */
@Composable
fun ListingRow(element: ListingItem, viewModel: ListingScreenModel) {
    // Collecting here makes every row recompose on each new selection: after select("b"), row "a"
    // loses its bold and row "b" gains it.
    val choisi by viewModel.selectedId.collectAsState()
    Text(element.id, Modifier.fillMaxWidth().clickable { viewModel.select(element.id) }.padding(16.dp),
        fontWeight = if (choisi == element.id) FontWeight.Bold else null)
}
