/*
 * Lazy-list item that adds space before a title by passing a height of 24f and an empty Modifier
 * to RequestHelpers.spacerHeight.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.atis.api.RequestHelpers

@Composable
fun LazyItemScope.SpacerBeforeTitleItem() {
    RequestHelpers.spacerHeight(24f, Modifier)
}
