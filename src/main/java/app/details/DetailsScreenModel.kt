package app.details

import cafe.adriel.voyager.core.model.ScreenModel

/** A detail page's screen model (the glue `app.stripe.deferred.DeferredAction` kind 28 reloads it in its scope). */
interface DetailsScreenModel : ScreenModel {
    suspend fun load()
}
