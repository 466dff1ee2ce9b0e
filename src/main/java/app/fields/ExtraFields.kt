package app.fields

/** The fixed value that `EventDispatchAction` hands to its callback for variant 9. */
data object ExtraFields {
    @JvmField val instance = this
}
