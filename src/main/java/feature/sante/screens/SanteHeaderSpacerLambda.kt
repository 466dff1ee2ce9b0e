/*
 * Holds the lazy list item lambda that fills its slot with a full-width loading indicator fixed at
 * 120 dp tall, used as a header.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator

internal val HEADER_SPACER: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(Modifier.fillMaxWidth().height(120.dp))
}
