/*
 * Lays out the start-help screen as a full-size vertical list, inset by the caller's padding, with
 * 12 dp between rows.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

class AideDemarrerScreenContent(private val navigator: Navigator) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Remembered per navigator, so the builder is created once and reused across
        // recompositions.
        val list = remember(navigator) { ScreenListBuilder(navigator, 2) }
        // The builder is invoked with the LazyListScope receiver, so it adds every list item
        // itself.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = { list(this) },
        )
    }
}
