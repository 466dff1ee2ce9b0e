package app.steps

/** The fixed value that `EventDispatchAction` hands to its callback for variant 19. */
data object ContactStep {
    @JvmField val instance = this
}
