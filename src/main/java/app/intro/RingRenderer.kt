package app.intro

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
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
}
