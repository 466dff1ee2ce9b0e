package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variant 22 (the customer sheet's top-bar action). */
data object DetailsStep {
    @JvmField val instance = this
}
