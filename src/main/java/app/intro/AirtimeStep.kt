/*
 * Draws one frame of the intro animation onto a DrawScope. AirtimeStep is a drawing lambda: it
 * reads the current frame time and the start and duration values from shared Compose state, turns
 * them into an ImageIntro bundle of animation fractions, and then paints the background, glow,
 * dust, stamp and inscription from those fractions. Each call picks one of three phases: a frozen
 * initial pose for negative time, an entry fade while active, or otherwise the timed reveal and
 * exit. The state holders are only read here, so whatever writes them each frame drives the
 * animation. The stamp fraction also moves the focus point, size and background opening toward
 * DialogContentHolder.targetBounds.
 */
package app.intro

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import app.math.TimeCurves
import app.math.progressBetween
import app.util.FloatMaths
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin

/**
 * The active flag selects the entry phase over the reveal and exit phase. When it is set, glow,
 * dust and stamp are skipped and the background fades instead of opening.
 */
class AirtimeStep(
    val active: Boolean,
    val style: PlatDialog,
    val particles: List<Particle>,
    val backgroundColor: Color,
    val darkTheme: Boolean,
    val frameTimeState: MutableLongState,
    val startMillis: MutableState<Long?>,
    val durationState: MutableState<Long?>,

) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val now = frameTimeState.longValue
        val start = startMillis.value
        val duration = durationState.value
        val values = when {
            // A negative frame time yields an all-zero pose with the initial inscription, whatever
            // the start and duration values are.
            now < 0L -> ImageIntro(
                text = InscriptionState.Initial,
                waves = List(3) { 0f },
                ripple = 0f,
                shake = 0f,
                settle = 0f,
                stamp = 0f,
                lift = 0f,
                active = active
            )
            // The entry stamp ramps linearly over 150 ms from start and is clamped. For example,
            // now - start = 75 gives 0.5, and a null start keeps it at 0.
            active -> ImageIntro(
                text = InscriptionState.Initial,
                waves = List(3) { 0f },
                ripple = 0f,
                shake = 0f,
                settle = 0f,
                stamp = if (start == null) 0f else ((now - start).toFloat() / 150L).coerceIn(0f, 1f),
                lift = 0f,
                active = true
            )
            else -> {
                // Exiting begins only once start is set and has been reached, so a start value in
                // the future keeps the reveal running.
                val exiting = start != null && now >= start
                val stampProgress = if (!exiting) 0f else progressBetween((now - start!!).toFloat() / 650L, 0f, 1f)
                // stampEase peaks at 1 when stampProgress is 0.5 and returns to 0 at both ends. It
                // drives the lift that rises and falls during the exit.
                val stampEase = sin(PI.toFloat() * stampProgress)
                // The duration is floored to 900 ms to give the relay time. exit counts
                // milliseconds since the relay and stays 0 before it or when there is no duration.
                // For example, duration 700 gives relay 900, so at now = 1000 exit is 100.
                val relay = duration?.let { maxOf(900L, it) }
                val exit = if (relay == null) 0L else (now - relay).coerceAtLeast(0L)
                // The inscription reveal runs on the first 900 ms, and each text property takes
                // its own slice of that window. baseWidth grows from 0.82 to 1 as toPaper goes
                // from 0 to 1.
                val progress = (now.toFloat() / 900L).coerceIn(0f, 1f)
                val toPaper = progressBetween(progress, 0.1f, 0.7f)
                val text = InscriptionState(
                    visible = progressBetween(progress, 0.0f, 0.45f),
                    toPaper = toPaper,
                    baseWidth = 0.18f * toPaper + 0.82f,
                    rule = progressBetween(progress, 0.2f, 0.8f),
                    description = progressBetween(progress, 0.3f, 1f),
                    lead = progressBetween(progress, 0.3f, 0.45f),
                    translation = progressBetween(progress, 0.8f, 1f),
                    edge = (now - 1200L)
                        .let { if (it >= 0L && it < 600L) FastOutSlowInEasing.transform(it.toFloat() / 600L) else null }
                    )
                // During the exit the spout angle is frozen at its value when the exit began and
                // then swings linearly to -360 if it was negative, or to 0 otherwise. For example,
                // an opening angle of -100 at stampProgress 0.5 gives -230.
                val spoutAngle = if (!exiting) {
                    TimeCurves.spout(exit)
                } else {
                    val openingAngle = TimeCurves.spout(if (relay == null) 0L else (start!! - relay).coerceAtLeast(0L))
                    val targetAngle = if (openingAngle < 0f) -360f else 0f
                    (targetAngle - openingAngle) * stampProgress + openingAngle
                }
                // The liquid level is frozen at the exit start the same way and drains linearly to
                // 0 as stampProgress reaches 1.
                val liquid = if (!exiting) TimeCurves.liquid(exit) else (1f - stampProgress) * TimeCurves.liquid(
                    if (relay == null) 0L else (start!! - relay).coerceAtLeast(0L)
                )
                ImageIntro(
                    text = text.copy(
                        spout = spoutAngle,
                        liquid = liquid,
                        edge = text.edge ?: relay?.let { TimeCurves.edge(exit) },
                        lift = 1f - stampProgress
                    ),
                    waves = List(3) { index ->
                        if (relay == null) 0f else progressBetween((now - (index * 120L + relay)).toFloat() / 700L, 0f, 1f)
                    },
                    ripple = if (relay == null) 0f else progressBetween((now - relay).toFloat() / 500L, 0f, 1f),
                    shake = if (relay == null) 0f else progressBetween((now - (relay + 100L)).toFloat() / 600L, 0f, 1f),
                    settle = exit / 1000f,
                    stamp = stampProgress,
                    lift = stampEase,
                    active = false
                )
            }
        }
        val base = style.style.base
        val inkColor = Color(if (darkTheme) 0xFFFFE9A8 else 0xFF11925C)
        val paperColor = Color(if (darkTheme) 0xFFFFE36B else 0xFFF59E0B)
        val textLayerSize = with(scope) { IntroLogoSize.toPx() }
        val center = scope.center
        // The focus target is ignored while active, so the entry phase always stays centred on the
        // canvas.
        val focus = DialogContentHolder.targetBounds.value
            .takeIf { it != null && !values.active }
        val transitionProgress = values.stamp
        // The focus point moves linearly from the canvas centre to the target centre. For example,
        // a centre of (500, 1000), a target centre of (100, 200) and stamp 0.25 give (400, 800).
        val focusCenter = if (focus != null) Offset(
            x = center.x + (focus.center.x - center.x) * transitionProgress,
            y = center.y + (focus.center.y - center.y) * transitionProgress
        ) else center
        // With a target, the image side goes from the layer size to the target width. Without one,
        // it grows by up to 12 percent as the stamp completes.
        val imageSide = when {
            focus != null -> textLayerSize + (focus.width - textLayerSize) * transitionProgress
            values.active -> textLayerSize
            else -> (transitionProgress * 0.12f + 1f) * textLayerSize
        }
        // The text fades out unless a focus target exists, in which case it stays opaque while it
        // moves onto the target.
        val textAlpha = if (values.active || focus == null) 1f - transitionProgress else 1f
        if (values.active) {
            scope.drawRect(backgroundColor, alpha = 1f - transitionProgress)
        } else if (transitionProgress <= 0f) {
            scope.drawRect(backgroundColor)
        } else {
            // Distance from the focus point to the farthest corner of the canvas
            val maxRadius = FloatMaths.max(
                hypot(focusCenter.x, focusCenter.y),
                hypot(scope.size.width - focusCenter.x, focusCenter.y),
                hypot(focusCenter.x, scope.size.height - focusCenter.y),
                hypot(scope.size.width - focusCenter.x, scope.size.height - focusCenter.y)
            )
            val opening = Path().apply {
                // The opening's radius follows the stamp fraction raised to 1.6, so it starts
                // slowly. At 0.5 the radius is about 33 percent of the farthest-corner distance.
                // The extra 0.5 px keeps the radius above zero.
                addOval(Rect(focusCenter, maxRadius * transitionProgress.toDouble().pow(1.6).toFloat() + 0.5f))
            }

            // The Difference clip paints the background only outside the oval, so the opening
            // uncovers whatever lies beneath this layer.
            scope.clipPath(opening, ClipOp.Difference) {
                drawRect(backgroundColor)
            }
        }
        // Mark sizes are defined against a 72 px layer, so markScale is 1 when the layer is 72 px.
        val markScale = textLayerSize / 72f
        val baseAlpha = 1f - transitionProgress
        val palette = style.style
        if (!values.active) {
            // The glow follows the exit lift, plus the relay ripple while the base is still
            // visible, and is capped at 1.
            val waveAlpha = (0.9f * values.lift + values.ripple * baseAlpha).coerceAtMost(1f)
            if (waveAlpha > 0f) {
                // The glow radius breathes by up to 6 percent with a 2.2 s period of settle
                // (6.2831855 is 2π), and it widens to 1.6 times its size as the stamp completes.
                val waveRadius = (transitionProgress * 0.6f + 1f) *
                    ((sin(values.settle * 6.2831855f / 2.2f) * 0.06f + 1f) * (0.95f * textLayerSize))
                val waveBrush = Color(0xFF3FE29C)
                scope.drawCircle(Brush.radialGradient(
                    0f to waveBrush.copy(
                        alpha = (waveAlpha * if (darkTheme) 0.38f else 0.3f)
                    ),
                    1f to waveBrush.copy(alpha = 0f),
                    center = focusCenter,
                    radius = waveRadius
                ), radius = waveRadius, center = focusCenter)
            }
            // Each particle sits on an ellipse flattened to 0.82 in y. Its radius is half the
            // layer times the particle's distance, widened by the stamp and slowly by settle.
            val dustAlpha = maxOf(values.shake * baseAlpha, values.lift)
            if (dustAlpha > 0f) particles.forEach { particle ->
                val dustRadius = (transitionProgress * 1.5f + (values.settle * 0.035f + 1f)) *
                    (textLayerSize / 2f * particle.distance)
                // The opacity twinkles between 0.25 and 1 of 0.85 times dustAlpha, with a 1.9 s
                // period offset by each particle's phase.
                val dustOpacity = ((sin((values.settle / 1.9f + particle.phase) * 6.2831855f) * 0.5f + 0.5f) * 0.75f + 0.25f) *
                    (0.85f * dustAlpha)
                scope.drawCircle(
                    if (particle.tone == 0) inkColor else paperColor, with(scope) { particle.size.dp.toPx() },
                    center = Offset(
                        cos(particle.angle).toFloat() * dustRadius + focusCenter.x,
                        dustRadius * sin(particle.angle).toFloat() * 0.82f + focusCenter.y
                    ), alpha = dustOpacity
                )
            }
            // drawStamp is called once before drawInscription with true and once after it with
            // false, so its output in each call lands behind or over the inscription respectively.
            drawStamp(
                scope,
                values,
                focusCenter,
                (transitionProgress * 1.1f + 1f) * markScale,
                inkColor,
                paperColor,
                palette.accent,
                true
            )
        }

        drawInscription(
            scope,
            style,
            values.text,
            focusCenter,
            imageSide,
            textAlpha
        )
        if (!values.active) drawStamp(
            scope,
            values,
            focusCenter,
            (transitionProgress * 1.1f + 1f) * markScale,
            inkColor,
            paperColor,
            palette.accent,
            false
        )
    }



}
