package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variant 21. */
data object SummaryStep {
    @JvmField val instance = this
}
