package app.items

/** The fixed value that `EventDispatchAction` hands to its callback for variant 11. */
data object CameraPosition2 {
    @JvmField val instance = this
}
