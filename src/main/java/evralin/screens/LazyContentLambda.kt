package evralin.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlin.math.exp
import kotlin.math.sin

/**
 * Merged lambda (glue) of which only kind 3 stands in the files: the voice indicator's frame step
 * (`app.voice.SpinnerFrameLoop`), handed each frame's time in nanoseconds. The time runs on by the
 * seconds elapsed since [last]; the pulse fades out; the breath follows the level [offsetState]
 * swelling with a slow wave, scaled by [alphaState].
 */
class LazyContentLambda(
    private val last: Ref.LongRef,
    private val time: MutableFloatState,
    private val pulse: MutableFloatState,
    private val breath: MutableFloatState,
    private val offsetState: State<Float>,
    private val alphaState: State<Float>,
    private val kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameNanos: Long) {
        when (kind) {
            else -> {
                val dt = ((frameNanos - last.element).coerceAtLeast(0L) / 1e9f).coerceAtMost(0.1f)
                last.element = frameNanos
                time.floatValue += dt
                pulse.floatValue *= exp(-3f * dt)
                val target = offsetState.value * (1f + sin(time.floatValue * 1.6f)) / 2f * alphaState.value
                breath.floatValue += (target - breath.floatValue) * (6f * dt).coerceAtMost(1f)
            }
        }
    }
}
