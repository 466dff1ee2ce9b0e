package location

/** One position fix of the device, as [LocationFetcher] reads it. */
data class Address(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    val altitude: Double? = null,
    val accuracy: Float? = null,
    val bearing: Float? = null,
    val speed: Float? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val isMocked: Boolean = false,
    val geonameId: Long? = null,
) {
    @JvmField val lat: Double = latitude
    @JvmField val lon: Double = longitude
}

/** The position type under the name the delivery forms use. */
typealias Location = Address

/** Location switched off on the device, or no fix in time. */
class LocationUnavailableException(message: String) : Exception(message)

/** Where a position request stands. */
enum class LocationStatus { EN_COURS, OBTENUE, REFUSEE, INDISPONIBLE }
