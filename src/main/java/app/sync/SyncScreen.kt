package app.sync

import kotlinx.coroutines.CoroutineScope

/** A screen that syncs through its [controller] (the glue `app.stripe.deferred.DeferredAction`'s last branch starts it). */
interface SyncScreen {
    val controller: Controller

    interface Controller {
        val scope: CoroutineScope

        suspend fun sync()
    }
}
