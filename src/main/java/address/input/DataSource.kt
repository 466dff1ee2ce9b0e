package address.input

import location.LocationFetcher

/** La position du terminal pour les parcours de l'assistant : « latitude,longitude », ou null sans position. */
class DataSource(private val locations: LocationFetcher) {
    @JvmName("process")
    suspend fun currentPosition(): String? =
        runCatching { locations.fetchLocation() }.getOrNull()?.let { "${it.latitude},${it.longitude}" }
}
