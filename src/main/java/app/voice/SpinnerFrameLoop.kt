/*
 * Drives the spinner animation by waiting on frame callbacks for as long as the coroutine runs,
 * and returns at once for static spinners.
 */
package app.voice

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import app.cart.ContentSelector
import evralin.screens.LazyContentLambda
import kotlin.jvm.internal.Ref

suspend fun SpinnerFrameLoop(
    isStatic: Boolean,
    time: MutableFloatState,
    pulse: MutableFloatState,
    breath: MutableFloatState,
    offsetState: State<Float>,
    alphaState: State<Float>
) {
    if (isStatic)return

    // Timestamp of the previous frame, shared with the per-frame step
    val last = Ref.LongRef()
    // The first frame's timestamp seeds last before the loop starts.
    last.element = (withFrameNanos(ContentSelector(3)) as Number).toLong()
    // Ends only when the coroutine is cancelled, with each pass waiting for one frame.
    while (true) {
        withFrameNanos( LazyContentLambda(last, time, pulse, breath, offsetState, alphaState, 3))
    }

}
