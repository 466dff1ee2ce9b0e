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
 * Asks the main screen, while the calling screen is shown, to let it fill the whole scaffold (a
 * hide-insets request of [ReloadEffectListener], given back when it leaves): the maps and the
 * publication flow call it before drawing.
 */
object ScreenEffects {
    @Composable
    fun Apply() {
        val state = LocalIndex.current
        DisposableEffect(state) { ReloadEffectListener(1, state)(this) }
    }

    @Composable
    operator fun invoke() = Apply()
}
