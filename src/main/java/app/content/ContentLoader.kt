package app.content

/** Loads a content on demand (the glue `app.stripe.deferred.DeferredAction` kind 4 runs it). */
fun interface ContentLoader {
    fun load(): Any?
}
