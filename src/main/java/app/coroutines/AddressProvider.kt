package app.coroutines

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composants.Carte
import app.theme.AppColors
import location.LocationState
import location.rememberLocationState

/** The screens' entry to the device position; [suivre] keeps following the position after the first fix. */
object AddressProvider {
    @Composable
    fun rememberLocationState(suivre: Boolean = true): LocationState = location.rememberLocationState(suivre)

    @Composable
    fun rememberLocation(suivre: Boolean): LocationState = rememberLocationState(suivre)

    @Composable
    fun get(suivre: Boolean): LocationState = rememberLocationState(suivre)

    /**
     * A delivery place: the city typed (first when [preferCity]) and the device's position, asked
     * for with « Utiliser ma position », with its progress or error.
     */
    @Composable
    fun CardLocationManager(city: String, onCityChange: (String) -> Unit, isCityValid: Boolean, locationState: LocationState, preferCity: Boolean) = Carte(Modifier.fillMaxWidth()) {
        val ville = @Composable {
            OutlinedTextField(city, onCityChange, Modifier.fillMaxWidth(), label = { Text("Ville") }, isError = city.isNotEmpty() && !isCityValid, singleLine = true)
        }
        if (preferCity) ville()
        if (locationState.isLocated()) Text("Position enregistrée ✓", color = AppColors.current().accent)
        else TextButton(onClick = locationState.request) { Text("Utiliser ma position") }
        locationState.message()?.let { Text(it, color = AppColors.current().textSecondary) }
        if (!preferCity) ville()
    }
}
