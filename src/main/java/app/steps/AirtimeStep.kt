package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variants 17 and 20. */
data object AirtimeStep {
    @JvmField val instance = this
}
