/*
 * Builds the body of the social feed screen from the padding its host slot passes in. The result
 * is a full-size LazyColumn inset by that padding. It has 16 dp side padding, 12 dp top padding,
 * 96 dp bottom padding and 12 dp between items. The list items come from a ScreenBuilderLambda
 * holding the screen model, the expanded, selected-tab and refresh states, the feed state and the
 * navigator. That lambda is remembered across recompositions.
 */
package app.feature.fil

import agriculture.screens.ScreenBuilderLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator

class FeedListContent(
    private val screenModel: FeedViewModel,
    private val expandedState: MutableState<Boolean>,
    private val selectedTabState: MutableState<FeedTab>,
    private val refreshState: MutableState<Boolean>,
    private val feedState: State<FilSocialState>,
    private val navigator: Navigator,
) : Function3<PaddingValues, Composer, Int, Unit> {
  override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
    var dirty = changed
    // When the caller gave no change flags for padding, padding is compared with its last value to
    // decide whether it changed.
    if ((changed and 6) == 0) dirty = dirty or (if (composer.changed(padding)) 4 else 2)
    if ((dirty and 19) != 18 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(590152186, dirty, -1,
            "com.brivaro.app.feature.fil.EcranFilSocial.<anonymous> (FilSocialScreens.kt:180)")
      }
      // The incoming padding is applied inside fillMaxSize, so items begin below and within the
      // host's insets.
      val modifier = Modifier.fillMaxSize().padding(padding)
      val verticalArrangement = Arrangement.spacedBy(Dp(12f))
      composer.startReplaceGroup(-1142325502)
      // The list content is remembered and only rebuilt when one of its inputs changes.
      val invalid = composer.changed(false) or composer.changedInstance(navigator) or
          composer.changed(feedState) or composer.changedInstance(screenModel)
      var remembered = composer.rememberedValue()
      if (invalid || remembered === Composer.Empty) {
        // The lambda holds the state objects themselves, so the list reads their current values
        // when it runs rather than the values at creation.
        remembered = ScreenBuilderLambda(screenModel, expandedState, selectedTabState, refreshState, feedState, navigator)
        composer.updateRememberedValue(remembered)
      }
      val content = remembered as (LazyListScope) -> Unit
      composer.endReplaceGroup()
      composeIn(composer, 24576) {
        LazyColumn(
            contentPadding = PaddingValues(start = Dp(16f), top = Dp(12f), end = Dp(16f), bottom = Dp(96f)),
            verticalArrangement = verticalArrangement,
            content = content,
            modifier = modifier)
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
