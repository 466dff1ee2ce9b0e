package app.intro

/**
 * The intro logo's ripple at one instant (`ImageIntro.logo`): the phase, radius and opacity that the
 * ring's drawing (glue `DispatchCallback` 15) sets from the time curves.
 */
data class RippleValues(val phase: Float, val radius: Float, val opacity: Float) {
    companion object {
        /** The ring at rest: no turn, full size, opaque. */
        @JvmField
        val Default = RippleValues(0f, 1f, 1f)
    }
}
