/*
 * Builds the drawing setup for an animated voice spinner from the current layout size. It derives
 * a base radius, two stroke widths, four brushes, an outline point count and one reusable Path. It
 * hands these, together with the animated float states, to a SpinnerDrawBehind that runs on every
 * draw. The colour states are read here, so a colour change rebuilds this cache.
 */
package app.voice

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.min

/**
 * Matches the function type taken by drawWithCache. Most constructor values pass straight through,
 * and only the two colour states are read while building brushes.
 */
class SpinnerCacheDrawer(
    val primaryColor: State<Color>,
    val secondaryColor: State<Color>,
    val time: MutableFloatState,
    val pulse: MutableFloatState,
    val breath: MutableFloatState,
    val isStatic: Boolean,
    val offset: State<Float>,
    val progress: State<Float>,
    val alpha: State<Float>,
    val mode: VoiceState,
    val innerColor: State<Float>
) : (CacheDrawScope) -> DrawResult {
    override operator  fun invoke(drawing: CacheDrawScope): DrawResult {

        val center = Offset(drawing.size.width / 2, drawing.size.height / 2)
        // The half shorter side is divided by 1.6, so the glow drawn at base * 1.6 just fills the
        // shorter side; for example, 320 by 200 gives 100 / 1.6 = 62.5.
        val base = min(drawing.size.width, drawing.size.height) / 2 / 1.6f
        val path = Path()
        // Stroke widths scale with base; base 62.5 gives 1.5625 px and 0.78125 px.
        val strokeStyle = Stroke(width = base / 40f)
        val strokeThin = Stroke(width = base / 80f)


        val glowBrush = Brush.radialGradient(
            listOf(
                primaryColor.value.copy(alpha = .55f),
                primaryColor.value.copy(alpha = .0f)
            ), center, base * 1.6f
        )
        // The gradient centre sits a third of base up and to the left of the middle, so the
        // secondary colour highlights that corner.
        val coreBrush = Brush.radialGradient(
            listOf(
                secondaryColor.value, primaryColor.value
            ),
            center = Offset(center.x - base / 3f, center.y - base / 3f),
            radius = base * 1.4f
        )


        val ribbon = Brush.sweepGradient(
            colors =
            listOf(
                primaryColor.value,
                secondaryColor.value,
                primaryColor.value.copy(alpha = .6f),
                primaryColor.value
            ), center
        )


        val spark = Brush.radialGradient(
            listOf(
                Color.White, Color.White.copy(alpha = 0f)
            ), center, base / 1.8f
        )


        // Number of outline points scales with the size, within fixed bounds
        val pointCount = (base / 2f).toInt().coerceIn(48, 120)


        // Argument order fixes each value's role in SpinnerDrawBehind: pulse fills its wobble
        // slot, breath its pulse, offset its alphaA, progress its amplitude, alpha its offset and
        // innerColor its alphaState.
        return drawing.onDrawBehind(
            SpinnerDrawBehind(
                time,
                pulse,
                breath,
                glowBrush,
                base,
                center,
                isStatic,
                strokeStyle,
                strokeThin,
                path,
                pointCount,
                coreBrush,
                spark,
                offset,
                progress,
                alpha,
                primaryColor,
                ribbon,
                mode,
                innerColor
            )
        )
    }
}
