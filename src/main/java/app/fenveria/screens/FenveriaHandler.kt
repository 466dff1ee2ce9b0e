package app.fenveria.screens

/** A selection in the communities' pages (the glue `app.stripe.deferred.DeferredAction` kind 27 clears it). */
interface FenveriaHandler {
    fun select(item: Any?)

    /** The group held in [groupe] is marked read. */
    fun marquerLu(groupe: androidx.compose.runtime.MutableState<*>)
}
