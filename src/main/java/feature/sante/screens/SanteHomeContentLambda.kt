/*
 * Builds the Santé home scaffold body: a full-size LazyColumn inset by the scaffold padding, with
 * 16 dp content padding and 16 dp spacing, filled by LazyColumnContent.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import evralin.sos.LazyColumnContent
import cafe.adriel.voyager.navigator.Navigator
import feature.viewmodels.SanteViewModel

/**
 * The list builder is remembered against all four arguments, so any argument that compares unequal
 * to its last value rebuilds it.
 */
internal fun santeHomeContentLambda(
    items: List<MenuItem2>,
    itemsState: State<*>,
    viewModel: SanteViewModel,
    navigator: Navigator
): @Composable (PaddingValues) -> Unit = { padding ->
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(items, itemsState, viewModel, navigator) {
            val body = LazyColumnContent(items, itemsState, viewModel, navigator, 26)
            // Adapts body, which takes the scope as an argument, to the receiver lambda LazyColumn
            // expects.
            val listContent: LazyListScope.() -> Unit = { body(this) }
            listContent
        }
    )
}
