package app.airtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/**
 * Shown in place of the challenges list when none are active.
 */
@Composable
private fun LazyItemScope.emptyChallengesItem() {
    EmptyState(
        title = "Aucun défi en cours",
        message = "Revenez bientôt pour de nouveaux défis",
    )
}

/**
 * Only a title; no message is passed.
 */
@Composable
private fun LazyItemScope.emptyPointsHistoryItem() {
    EmptyState(
        title = "Aucun mouvement de points",
    )
}
