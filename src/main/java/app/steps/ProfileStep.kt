package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variant 18. */
data object ProfileStep {
    @JvmField val instance = this
}
