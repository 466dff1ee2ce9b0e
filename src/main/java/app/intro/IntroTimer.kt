/*
 * Runs the intro's clock on the Compose frame loop. Each frame it measures elapsed time, records
 * when the first frame, app readiness and the relay delay occurred, and decides once when to exit.
 * It publishes the elapsed, exit and relay offsets every frame, then returns once the exit
 * transition has fully run.
 */
package app.intro

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

suspend fun IntroTimer(
    skipIntro: Boolean,
    onFinished: () -> Unit,
    frameTimeState: MutableLongState,
    exitOffsetState: MutableState<Long?>,
    relayOffsetState: MutableState<Long?>
) {
    var startMillis: Long? = null
    // Holds at most the last three frame-to-frame gaps in milliseconds, which are used to judge
    // whether frame timing has settled.
    val frameDeltas = ArrayDeque<Long>()
    var firstFrameMillis: Long? = null
    var readyMillis: Long? = null
    var relayedMillis: Long? = null
    var exitMillis: Long? = null
    var previousFrameMillis: Long? = null

    while (true) {
        val nowNanos = withFrameNanos { it }
        val now = nowNanos / 1_000_000L
        previousFrameMillis?.let { previous ->
            val delta = now - previous
            frameDeltas.addLast(delta)
            if (frameDeltas.size > 3) {
                frameDeltas.removeFirst()
            }
        }
        previousFrameMillis = now
        // Without a shared start, the first frame is placed 900 ms after start. For example, a
        // first frame at 10000 gives start 9100 and elapsed 900.
        val start = DialogContentHolder.startMillis.value ?: startMillis ?: (now - 900L).also { startMillis = it }
        val elapsed = (now - start).coerceAtLeast(0L)
        if (firstFrameMillis == null) {
            firstFrameMillis = now
            DialogContentHolder.logger?.invoke("premiere image de l'intro a t=${elapsed} ms")
        }
        if (DialogContentHolder.appReady.value && readyMillis == null) {
            readyMillis = now
            DialogContentHolder.logger?.invoke("app prete a t=${elapsed} ms")
        }
        // The relay delay is measured from the first frame rather than from start.
        if (relayedMillis == null && now - (firstFrameMillis ?: now) >= DialogContentHolder.relayDelayMillis) {
            relayedMillis = now
            DialogContentHolder.logger?.invoke("relais a t=${elapsed} ms")
        }
        // This stays null until both readiness and the relay have occurred, and it then holds the
        // later of the two.
        val revealReadyMillis = readyMillis?.let { ready -> relayedMillis?.let { r -> maxOf(ready, r) } }

        if (revealReadyMillis != null && exitMillis == null) {
            val recentDeltas = frameDeltas.toList()
            // Within the first 600 ms, leave only once the last three frames each took at most 40 ms
            val framesSettled = now - revealReadyMillis >= 600L ||
                (recentDeltas.size >= 3 && recentDeltas.takeLast(3).all { it <= 40L })
            if (framesSettled) {
                val minimumDuration: Long = 1500L
                // Without skipIntro, the exit lands no earlier than 1500 ms after start. For
                // example, a decision at elapsed 1100 schedules the exit at 1500, and a decision
                // at 2000 schedules it at 2000.
                exitMillis = start + if (skipIntro) {
                    elapsed
                } else {
                    maxOf(elapsed, minimumDuration)
                }
                DialogContentHolder.logger?.invoke(
                    "sortie a t=${exitMillis!! - start} ms " +
                            "(decidee a t=${elapsed}, ${now - revealReadyMillis} ms apres prete et relais, " +
                            "images ${frameDeltas.toList()} ms)"
                )
            }
        }

        val layerSize = IntroLogoSize
        frameTimeState.longValue = elapsed
        exitOffsetState.value = exitMillis?.let { it - start }
        relayOffsetState.value = relayedMillis?.let { it - start }
        val exitStart = exitOffsetState.value


        val transitionMillis = if (skipIntro) 150L else 650L
        // Exit progress spans 150 ms when skipping and 650 ms otherwise. For example, 325 ms into
        // a 650 ms exit gives 0.5.
        DialogContentHolder.exitProgress.floatValue = exitStart?.let { (elapsed - it).toFloat() / transitionMillis }
            ?.coerceIn(0f, 1f) ?: 0f
        if (exitStart != null && elapsed >= exitStart + transitionMillis) {
            DialogContentHolder.logger?.invoke("fin de l'intro a t=${frameTimeState.longValue} ms")
            DialogContentHolder.visible.value = false
            DialogContentHolder.exitProgress.floatValue = 1f
            onFinished()
            return
        }
    }

}
