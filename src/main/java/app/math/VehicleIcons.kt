package app.math

/** The map's vehicle icons: the style image drawing a vehicle of a range ([app.maps.VehicleMarker.label]); a car when none is known. */
object VehicleIcons {
    fun iconFor(label: String?): String = "vehicule-" + (label ?: "voiture")
}
