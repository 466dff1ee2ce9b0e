package app.callbacks

/** A page's callbacks, as glue `app.actions3.ActionDispatcher` 18 and 19 call them: back out of the page. */
fun interface ScreenCallbacks {
    fun onBack()
}
