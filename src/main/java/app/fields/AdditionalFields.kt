package app.fields

/** The fixed value that `EventDispatchAction` hands to its callback for variant 8. */
data object AdditionalFields {
    @JvmField val instance = this
}
