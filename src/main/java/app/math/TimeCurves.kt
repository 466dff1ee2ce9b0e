package app.math

/**
 * The intro ring's curves over the time [t] in milliseconds since it started (glue
 * `DispatchCallback` 15): one ripple every [PERIOD] ms, which turns once, grows from 60 % to full
 * size and fades out as it grows.
 */
object TimeCurves {
    private const val PERIOD = 1600L

    /** How far into the current ripple, 0 at its start to just under 1 at its end. */
    fun phase(t: Long): Float = Math.floorMod(t, PERIOD).toFloat() / PERIOD

    fun radius(t: Long): Float = 0.6f + 0.4f * phase(t)

    fun opacity(t: Long): Float = 1f - phase(t)
}
