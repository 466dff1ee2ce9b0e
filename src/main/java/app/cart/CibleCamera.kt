package app.cart

import app.maps.GeoPoint

/**
 * Equality includes jeton, so a new token makes a repeated point and zoom compare unequal.
 */
data class CibleCamera(
    val point: GeoPoint,
    val zoom: Double,
    /** Distingue deux cibles de même point et de même zoom. */
    val jeton: Long,
)
