package app.assistant

data class Device(
    val capacity: DeviceFeature,
) : Request2() {
    /**
     * Printed as Appareil, with capacity under capacite.
     */
    override fun toString(): String = "Appareil(capacite=$capacity)"
}
