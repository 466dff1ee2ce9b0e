/*
 * Lays out the hub as one scrolling column, inset by the scaffold padding plus 16 dp, with 12 dp
 * between items.
 */
package agriculture.screens

import app.airtime.IndexedItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import app.agriculture.MarcheAgricoleState
import app.agriculture.MarcheAgricoleViewModel

@Composable
internal fun HubListContent(
    state: State<MarcheAgricoleState>,
    viewModel: MarcheAgricoleViewModel,
    navigator: Navigator,
    values: PaddingValues,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The hub's chips, search and the chosen tab's list (glue `IndexedItem` 5), then the region's weather.
        IndexedItem(state, viewModel, navigator, 5)(this)
        // This item comes last, after the items added by the call above; it reads region and the
        // search text from the state, so a change in either recomposes it with the new values.
        item { MeteoAlertesItem(state.value.region, state.value.recherche) }
    }
}
