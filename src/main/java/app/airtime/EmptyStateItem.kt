/*
 * Defines two empty-state lazy-list items, one for when no challenges are running and one for an
 * empty points history. Each is wrapped as a Function3 value that ignores its Int argument and
 * runs the item through composeIn with the given composer.
 */
package app.airtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.EmptyState

@Composable
private fun LazyItemScope.emptyChallengesItem() {
    EmptyState(
        title = "Aucun défi en cours",
        message = "Revenez bientôt pour de nouveaux défis",
    )
}

@Composable
private fun LazyItemScope.emptyPointsHistoryItem() {
    // Only a title is passed, so EmptyState's default applies for the message.
    EmptyState(
        title = "Aucun mouvement de points",
    )
}

/** The two items as the Java holder `PaymentComposables` takes them (compiled form). */
internal object EmptyStateItem {
    @JvmField
    val emptyChallengesItem: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { scope.emptyChallengesItem() } }

    @JvmField
    val emptyPointsItem: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { scope.emptyPointsHistoryItem() } }
}
