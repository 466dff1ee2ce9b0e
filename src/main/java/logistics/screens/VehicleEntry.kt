package logistics.screens

import androidx.compose.runtime.MutableState

/** État du formulaire de saisie véhicule. */
data class VehicleEntry(
    val type: String?,
    val brand: String,
    val model: String,
    val year: String,
    val color: String,
    val plate: String,
)

/** Writes a typed value into the vehicle form: 0 brand, 1 model, 2 year (digits, four at most), 3 colour, 4 plate. */
internal class StateUpdater(private val field: Int, private val input: MutableState<VehicleEntry>) : (String) -> Unit {
    override fun invoke(value: String) {
        input.value = when (field) {
            0 -> input.value.copy(brand = value)
            1 -> input.value.copy(model = value)
            2 -> input.value.copy(year = value.filter { it.isDigit() }.take(4))
            3 -> input.value.copy(color = value)
            else -> input.value.copy(plate = value)
        }
    }
}
