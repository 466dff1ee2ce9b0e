package app.items

/** The fixed value that `EventDispatchAction` hands to its callback for variant 10. */
data object IndexedItem {
    @JvmField val instance = this
    @JvmField val items: Set<Any?> = emptySet()
}
