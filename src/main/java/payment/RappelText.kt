package payment

/** The fixed value that `EventDispatchAction` hands to its callback for variant 13. */
data object RappelText {
    @JvmField val instance = this
}
