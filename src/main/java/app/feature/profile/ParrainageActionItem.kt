/*
 * Emits a fixed 16 dp vertical spacer, shaped to be called as one item inside a lazy list's item
 * scope.
 */
package app.feature.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ParrainageActionItem {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(16.dp))
    }
}
