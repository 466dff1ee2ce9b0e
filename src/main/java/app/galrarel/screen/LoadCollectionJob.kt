package app.galrarel.screen

import app.errors.GalrarelError
import app.navigation2.ZoneBounds
import app.network.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Charge la collection de galrarel de la zone donnée (boîte englobante
 *  « ouest,sud,est,nord »). */
internal suspend fun GalrarelScreenModel.loadCollection(zone: ZoneBounds) {
    // The order is west,south,east,north. For example, bounds 2.1, 48.8, 2.4 and 48.9 give
    // "2.1,48.8,2.4,48.9".
    val bbox = "${zone.west},${zone.south},${zone.east},${zone.north}"
    when (val resultat = repository.fetchCollectionGalrarel(bbox)) {
        is SuccessResult -> _state.update {
            it.copy(collection = resultat.data, errorDetail = null)
        }
        else -> _state.update {
            // On failure, the previous collection is kept and only errorDetail changes.
            it.copy(errorDetail = GalrarelError.resolve(resultat))
        }
    }
}

/** [loadCollection] as the coroutine block the glue `app.form.NavigateOnClick` 12 launches once the camera stops. */
class LoadCollectionJob(
    private val model: GalrarelScreenModel,
    private val zone: ZoneBounds,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.loadCollection(zone)
}
