/*
 * Lays out the main shell around the selected tab. It is a full-size scaffold in the screen
 * colour, with a bottom bar built by ScreenComposableLambda from the state, tab items, navigator
 * and selected index. A box inside it sizes the current tab's content to the scaffold's inner
 * padding. The two counters in MainScreenState are read during composition, so whenever a screen
 * raises or lowers them the padding is recomputed.
 */
package app.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.composables.ScreenComposableLambda
import app.theme.AppColors
import cafe.adriel.voyager.navigator.tab.TabNavigator

/**
 * Scaffold du shell principal : barre du bas et onglet courant. Les marges
 * intérieures sont ignorées, réduites au bas ou appliquées entièrement
 * selon les compteurs de [MainScreenState].
 */

@Composable
internal fun MainScaffoldContent(
    navigator: TabNavigator,
    state: MainScreenState,
    items: List<BottomTabsItem>,
    selectedIndex: MutableIntState,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar =
            ScreenComposableLambda(
                state,
                items,
                navigator,
                selectedIndex,
            ),
        containerColor = AppColors.colors().screen,
        content = { innerPadding ->
            Box(
                modifier =
                    Modifier.fillMaxSize().then(
                        if (state.hideInsetsCount.intValue > 0) {
                            // Hiding wins over everything else. With hideInsetsCount at 1 and
                            // bottomPaddingCount at 2, no padding is applied and the tab draws
                            // under the bars.
                            Modifier
                        } else {
                            if (state.bottomPaddingCount.intValue > 0) {
                                // Only the bottom inset is applied and consumed, so the content
                                // stays clear of the bottom bar while the top and side insets are
                                // left to the screen itself.
                                Modifier
                                    .padding(
                                        PaddingValues(
                                            bottom =
                                                innerPadding
                                                    .calculateBottomPadding(),
                                        ),
                                    ).consumeWindowInsets(
                                        PaddingValues(
                                            bottom =
                                                innerPadding
                                                    .calculateBottomPadding(),
                                        ),
                                    )
                            } else {
                                // Default case, with both counters at 0: the full inner padding is
                                // applied and then consumed, so nested content does not add the
                                // same insets a second time.
                                Modifier
                                    .padding(innerPadding)
                                    .consumeWindowInsets(
                                        innerPadding,
                                    )
                            }
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Keyed by the tab, so each tab's content takes its own lifecycle owner (its navigator's back handler included).
                androidx.compose.runtime.key(navigator.current.key) { cafe.adriel.voyager.navigator.tab.CurrentTab() }
            }
        },
    )
}
