package app.intro

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import app.theme.AppColors
import app.ui.callbacks.DispatchCallback
import kotlin.math.sin

/** The intro logo's ripple ring (glue `DispatchCallback` 15 draws it on its canvas). */
object RingRenderer {
    /**
     * A ring about [center] of [maxRadius] times the values' radius, faded by their opacity and
     * [alpha], with a dot on it turned by their phase (a whole turn at phase 1).
     */
    fun draw(scope: DrawScope, style: RippleStyle, values: RippleValues, center: Offset, maxRadius: Float, alpha: Float) {
        val r = maxRadius * values.radius - style.strokeWidth / 2f
        if (r <= 0f) return
        val a = (values.opacity * alpha).coerceIn(0f, 1f)
        scope.drawCircle(style.color, r, center, a, Stroke(style.strokeWidth))
        val angle = values.phase * 2.0 * Math.PI - Math.PI / 2.0
        val dot = Offset(center.x + r * cos(angle).toFloat(), center.y + r * sin(angle).toFloat())
        scope.drawCircle(style.color, style.strokeWidth, dot, a)
    }

    /** The ring on its own canvas (the restart `IntroComposable` 0): a ripple every 1.6 s while [animate], at rest otherwise. */
    @Composable
    @JvmStatic
    fun Content(animate: Boolean, modifier: Modifier = Modifier) {
        val time = remember { mutableFloatStateOf(0f) }
        if (animate) LaunchedEffect(Unit) {
            val start = withFrameMillis { it }
            while (true) withFrameMillis { time.floatValue = (it - start).toFloat() }
        }
        val style = RippleStyle(AppColors.current().primary, 4f)
        Canvas(modifier) { DispatchCallback(15, time, style)(this) }
    }
}
