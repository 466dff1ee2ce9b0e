package app.coroutines

import android.location.Location
import location.Address

/** The distance between two fixes, in metres, on the WGS84 ellipsoid (Android's `Location.distanceBetween`). */
object DistanceCalculator {
    fun distanceMeters(from: Address, to: Address): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }

    fun distance(from: Address, to: Address): Double = distanceMeters(from, to)
}
