package app.session

/** Holds the current session (the glue `app.stripe.deferred.DeferredAction` kind 14 reads it). */
interface SessionState {
    val session: Any?
}
