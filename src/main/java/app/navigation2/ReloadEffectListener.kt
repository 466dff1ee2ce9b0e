package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope

/**
 * Kind 0 increments bottomPaddingCount; any other kind increments hideInsetsCount.
 */
private val ReloadEffectListener = { kind: Int, state: MainScreenState -> { scope: DisposableEffectScope ->
            when (kind) {
                0 -> { state.bottomPaddingCount.intValue++; ReloadEffectDisposable(state, 1) }
                else -> { state.hideInsetsCount.intValue++; ReloadEffectDisposable(state, 0) }
            }
        } }

/**
 * Asks the main screen, while the calling screen is shown, for its insets (given back when it leaves): [Apply] (the
 * publication flow, the super-map) keeps the screen above the bottom bar, its own bottom bar in reach (a bottom-padding
 * request of [ReloadEffectListener]); [invoke] (a module's map) lets it fill the whole scaffold (a hide-insets request).
 */
object ScreenEffects {
    @Composable
    fun Apply() {
        val state = LocalIndex.current
        DisposableEffect(state) { ReloadEffectListener(0, state)(this) }
    }

    @Composable
    operator fun invoke() {
        val state = LocalIndex.current
        DisposableEffect(state) { ReloadEffectListener(1, state)(this) }
    }
}
