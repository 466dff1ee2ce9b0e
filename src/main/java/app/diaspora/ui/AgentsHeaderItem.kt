/*
 * Draws one full-width lazy list row with 24 dp of padding on every side and a DividerLine centred
 * inside it. The row serves as a separating header item.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intro.DividerLine

internal object AgentsHeaderItem {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            DividerLine()
        }
    }
}
