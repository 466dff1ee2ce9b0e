/*
 * Wraps the filter chips in a section card and picks the chip set from kind.
 */
package agriculture.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.agriculture.MarcheAgricoleState
import app.agriculture.MarcheAgricoleViewModel

@Composable
internal fun LazyItemScope.HubSectionItem(
    kind: Int,
    viewModel: MarcheAgricoleViewModel,
    state: State<MarcheAgricoleState>,
) {
    // Only 0 selects set 0; every other value, including negatives, falls through to set 1.
    when (kind) {
        0 -> SectionCard { FilterChipsContent(viewModel, state, 0) }
        else -> SectionCard { FilterChipsContent(viewModel, state, 1) }
    }
}
