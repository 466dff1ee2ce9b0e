package app.maps

import com.brivaro.app.domain.transport.TypeVehicule

/** Le véhicule suivi sur la carte : sa position, son cap en degrés (null si inconnu) et sa gamme. */
data class VehicleMarker(
    val position: GeoPoint,
    val heading: Double? = null,
    val gamme: TypeVehicule? = null,
) {
    /** The range's name ("moto", "voiture"…), which picks the vehicle's icon; null if unknown. */
    val label: String? get() = gamme?.name?.lowercase()
}
