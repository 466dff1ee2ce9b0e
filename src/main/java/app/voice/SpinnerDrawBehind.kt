/*
 * Draws one spinner frame from brushes and geometry fixed at cache time, plus float states read on
 * each call. In order, it paints a soft outer glow, up to three expanding rings when animated, and
 * a closed wavy outline filled with one brush. It then draws the same outline rotated under a
 * sweep brush, and finally an inner core circle. The shared Path is reset and rebuilt on every
 * call.
 */
package app.voice

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class SpinnerDrawBehind(val time: MutableFloatState,
    val wobble: MutableFloatState,
    val pulse: MutableFloatState,
    val outerBrush: Brush,
    val radius: Float,
    val center: Offset,
    val isStatic: Boolean,
    val thickStroke: Stroke,
    val thinStroke: Stroke,
    val path: Path,
    val pointCount: Int,
    val ringBrush: Brush,
    val centerBrush: Brush,
    val alphaA: State<Float>,
    val amplitude: State<Float>,
    val offset: State<Float>,
    val ringColor: State<Color>,
    val arcBrush: Brush,
    val mode: VoiceState,
    val alphaState: State<Float>,
    ) : (DrawScope) -> Unit {
   override operator  fun invoke(block:  DrawScope ){
        val t = time.floatValue
        val w = wobble.floatValue
        val p = pulse.floatValue
        val finalW = this.alphaA.value
        // Scale sets how far the outline bends away from a circle: alphaA is the floor, and wobble
        // times amplitude plus pulse / 18 is added on top.
        val scale = finalW +
                w * amplitude.value + p / 18f


        // Clamped because offset plus the wobble and pulse terms can leave the 0 to 1 alpha range.
        val alphaState = (
            offset.value +
                    w / 2f + p / 3f).coerceIn(0f, 1f)
        block.drawCircle(outerBrush, radius * 1.6f, center, alphaState )


        if ( !isStatic) {
            val ringCount = 3
            for (i in 0..<ringCount) {
                // Each ring's phase runs from 0 to 1 once per 2.4 time units, staggered by a
                // third; for example, t = 1.2 gives phases 0.5, 0.833 and 0.167.
                val phase = (t / 2.4f + i.toFloat() / ringCount) % 1f
                // The radius grows from 1.02 times radius at phase 0 to about 1.61 times at phase
                // 1.
                val rr = (radius * (1.02f + phase / 1.7f))
                // Opacity fades linearly to zero as phase nears 1, and rings under 0.01 are not
                // drawn.
                val a = (offset.value +
                        w + p / 2f) * (1f - phase) / 2f
                if (a > 0.01f) block.drawCircle(
                    color = ringColor.value,
                    radius = rr,
                    center = center,
                    alpha = a.coerceIn(0f, 1f),
                    style = if (i == 0) thickStroke else thinStroke
                )
            }
        }


        // Closed wavy outline built from three sine harmonics
        path.reset()
        val rangeEnd = pointCount
        // Runs pointCount + 1 times; i % pointCount maps the last index back to angle 0, so the
        // outline ends where it began.
        for (i in 0..rangeEnd) {
            val a = 2f * PI.toFloat() * (i % pointCount) / pointCount
            val n1 = sin(a * 2f + t * 1.3f) / 2f
            val n2 = sin(a * 3f - t / 1.1f + 1.7f) / 3f
            val n3 = sin(a * 5f + t * 1.7f + 0.6f) / 5f
            val n = n1 + n2 + n3
            // The magnitude of n stays within 1/2 + 1/3 + 1/5, about 1.03, so the radius departs
            // from the circle by at most about 1.03 * scale of radius.
            val r = radius * (1f + n * scale)
            val px = cos(a) * r + center.x
            val py = sin(a) * r + center.y
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        path.close()
        block.drawPath(path, ringBrush)

        
        // Spins 40 degrees per time unit; a static spinner draws this overlay unrotated.
        val spinDeg = if (isStatic) 0f else t * 40f
        block.rotate(spinDeg, center) {
            drawPath(path, arcBrush,
                alpha = if (mode == VoiceState.THINKING)
                    .5f else .22f)
        }


        // The core matches the spark brush's radius / 1.8 extent, and when animated it breathes by
        // up to 1/14 plus wobble / 3 and pulse / 4.
        val rInner = radius / 1.8f * if (isStatic) 1f
        else (1f + sin(t * 2f) / 14f + w / 3f + p / 4f)
        block.drawCircle(centerBrush, rInner, center, this.alphaState.value)
    }


}
