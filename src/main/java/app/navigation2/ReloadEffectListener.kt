package app.navigation2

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
