/*
 * Draws a LazyRow with 16 dp side padding, 14 dp top and bottom padding and 8 dp gaps, and fills
 * it with a FeaturedRowBuilder.
 */
package feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class FeaturedRowItem(
    val index: Int,
    val selectedState: MutableState<Int>,
    val items: List<*>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 14.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(index, selectedState, items) {
                FeaturedRowBuilder(index, selectedState, items)
            }
        )
    }
}
