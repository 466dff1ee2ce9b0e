/*
 * Wraps a single device capacity as a Comprehension, printed with French labels.
 */
package app.assistant

data class Device(
    val capacity: DeviceFeature,
) : Comprehension() {
    override fun toString(): String = "Appareil(capacite=$capacity)"
}
