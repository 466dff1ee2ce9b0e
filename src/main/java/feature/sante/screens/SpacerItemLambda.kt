/*
 * Provides a lazy-list item body that shows a loading indicator filling the row's width at a
 * height of 100 dp.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator

internal val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(modifier = Modifier.fillMaxWidth().height(100.dp))
}
