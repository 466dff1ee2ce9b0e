/*
 * Adds a fixed 24 dp gap as a lazy-list item; the form list puts it last so the final button has
 * room below it.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EvenementItemSpacer {
    @Composable
    fun LazyItemScope.Item() {
        Spacer(Modifier.height(24.dp))
    }
}
