/*
 * Renders a full-width empty-state message with a title and a hint, shaped to be called as one
 * item of a lazy list.
 */
package app.feature.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.EmptyState

object EmptyFriendsItem {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyState("Aucun filleul", "Invitez vos amis avec votre code", Modifier.fillMaxWidth())
    }
}
