package app.intro

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp

/**
 * Shared state of the intro shown over the start: visible until [IntroTimer] ends it, ready once
 * the startup redirect has run ([startupHandled], read by the timer as [appReady]), the bounds of
 * the element the intro lands on, and the exit progress.
 */
object IntroState {
    @JvmField val visible: MutableState<Boolean> = mutableStateOf(true)
    @JvmField val state: MutableState<Boolean> = visible
    val startupHandled: MutableState<Boolean> = mutableStateOf(false)
    val appReady: MutableState<Boolean> get() = startupHandled
    val targetBounds: MutableState<Rect?> = mutableStateOf(null)
    /** When set, the intro's time origin (ms, frame clock); else 900 ms before its first frame. */
    val startMillis: MutableState<Long?> = mutableStateOf(null)
    /** Time after the first frame before the intro may hand over. */
    const val relayDelayMillis: Long = 0L
    val exitProgress: MutableFloatState = mutableFloatStateOf(0f)
    var logger: ((String) -> Unit)? = null
}

/** The intro's state under the name the timer and the drawing read it by. */
typealias DialogContentHolder = IntroState

/** Size of the logo the intro draws. */
val IntroLogoSize = 96.dp
