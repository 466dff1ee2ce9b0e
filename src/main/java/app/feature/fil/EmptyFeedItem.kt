/*
 * Renders the empty-feed placeholder, picking its content from the tab held in feedState. The
 * MonFil tab shows a forum icon, a prompt to post or follow people, and a "Découvrir" action that
 * calls the screen model's selectionnerOnglet. Any other tab shows a public icon and a note about
 * recent public posts, with no action. Because feedState.value is read during composition, a tab
 * change recomposes this item.
 */
package app.feature.fil

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Public
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.components.EmptyState

class EmptyFeedItem(
    private val screenModel: FeedViewModel,
    private val feedState: State<FilSocialState>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    // When this test fails and the composer is skipping, the item is not recomposed and its group
    // is skipped whole.
    if ((changed and 17) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1164995525, changed, -1,
            "com.brivaro.app.feature.fil.EcranFilSocial.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FilSocialScreens.kt:227)")
      }
      if (feedState.value.onglet == FeedTab.MonFil) {
        // The outer group opened here is closed at the end of this branch, after the inner one.
        // Starts and ends must stay paired in reverse order.
        composer.startReplaceGroup(-379346160)
        composer.startReplaceGroup(-1120602140)
        // The click handler is remembered and only rebuilt when the screen model changes.
        val invalid = composer.changedInstance(screenModel)
        var remembered = composer.rememberedValue()
        if (invalid || remembered === Composer.Empty) {
          // The bound reference is called with no arguments on click. It is rebuilt only when a
          // different screen model instance arrives.
          remembered = screenModel::selectionnerOnglet
          composer.updateRememberedValue(remembered)
        }
        val onClick = remembered as () -> Unit
        composer.endReplaceGroup()
        EmptyState(
            icon = Icons.Outlined.Forum,
            title = "Rien dans votre fil pour le moment",
            hint = "Publiez quelque chose, ou suivez des personnes depuis « Découvrir » pour voir leurs publications ici.",
            onClick = onClick,
            actionLabel = "Découvrir",
            composer = composer,
            changed = 24966,
            changed1 = 2)
        composer.endReplaceGroup()
      }
      else {
        // This branch uses its own group key, so its slots are kept apart from the MonFil branch.
        composer.startReplaceGroup(-378815099)
        EmptyState(
            icon = Icons.Outlined.Public,
            title = "Aucune publication à découvrir",
            hint = "Les publications publiques des sept derniers jours apparaissent ici.",
            composer = composer,
            changed = 390,
            changed1 = 50)
        composer.endReplaceGroup()
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
