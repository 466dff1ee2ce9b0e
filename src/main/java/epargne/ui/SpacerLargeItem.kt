/*
 * Lazy-list item that adds a larger gap by passing a height of 80f and an empty Modifier to
 * RequestHelpers.spacerHeight.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.atis.api.RequestHelpers

@Composable
fun LazyItemScope.SpacerLargeItem() {
    RequestHelpers.spacerHeight(80f, Modifier)
}
