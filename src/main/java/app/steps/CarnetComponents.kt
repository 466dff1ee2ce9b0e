package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variant 23 and any other (the customer sheet's row action). */
data object CarnetComponents {
    @JvmField val instance = this
}
