package app.stripe.deferred

/** A value held for later: the glue [DeferredAction] kind 1 hands it back. */
interface AppConstants {
    val value: Any?
}
