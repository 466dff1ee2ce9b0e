/*
 * Stateless list item that ignores its scope and only calls RequestHelpers.space with 16.
 */
package feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.atis.api.RequestHelpers

object HomeSectionHeaderLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        RequestHelpers.space(16, Modifier)
    }
}
