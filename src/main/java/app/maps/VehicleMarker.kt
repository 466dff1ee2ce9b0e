package app.maps

import com.brivaro.app.domain.transport.TypeVehicule

/** Le véhicule suivi sur la carte : sa position, son cap en degrés (null si inconnu) et sa gamme. */
data class VehicleMarker(
    val position: GeoPoint,
    val heading: Double? = null,
    val gamme: TypeVehicule? = null,
)
