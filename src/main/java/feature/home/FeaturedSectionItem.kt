/*
 * Renders the featured section: the heading "À la une", then a LazyRow with 16 dp side padding and
 * 12 dp gaps that a ScreenListBuilder fills, then RequestHelpers.space with 10.
 */
package feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import aide.screens.ScreenListBuilder
import app.atis.api.RequestHelpers
import app.ui.components.SectionTitle
import cafe.adriel.voyager.navigator.Navigator

class FeaturedSectionItem(
    val navigator: Navigator
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle("\u00c0 la une", null)

        val contentPadding = PaddingValues(horizontal = 16.dp)

        val horizontalArrangement = Arrangement.spacedBy(12.dp)

        // Remembered per navigator, so the builder survives recomposition and is replaced only
        // when a different Navigator arrives. The content lambda just forwards its LazyListScope
        // to it.
        val builder = remember(navigator) { ScreenListBuilder(navigator, 25) }
        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            content = { builder(this) }
        )

        RequestHelpers.space(10, Modifier)
    }
}
