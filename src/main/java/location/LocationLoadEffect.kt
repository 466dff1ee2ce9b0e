/*
 * Fills the caller's location state with one fetch when permission becomes granted. If
 * shouldCollectLocation is set and that fetch succeeded, it then collects continuous updates until
 * the effect leaves composition or hasPermission changes.
 */
package location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.catch

@Composable
inline fun LocationLoadEffect(
    locationFetcher: LocationFetcher,
    shouldCollectLocation: Boolean,
    hasPermission: MutableState<Boolean>,
    locationData: MutableState<Address?>,
    locationError: MutableState<LocationStatus?>
) {
    // Keyed on the permission value, so granting it restarts the effect and revoking it cancels
    // any running collection.
    LaunchedEffect(hasPermission.value) {
        if (hasPermission.value) {
            try {
                locationData.value = locationFetcher.fetchLocation()
                locationError.value = LocationStatus.OBTENUE
            } catch (e: LocationUnavailableException) {
                locationError.value = LocationStatus.INDISPONIBLE
            } catch (e: SecurityException) {
                locationError.value = LocationStatus.REFUSEE
            }

            if (shouldCollectLocation && locationError.value == LocationStatus.OBTENUE) {
                // Suivi continu de la position une fois la première obtenue.
                locationFetcher.locationUpdates()
                    .catch { locationError.value = LocationStatus.INDISPONIBLE }
                    .collect {
                        locationData.value = it
                        locationError.value = LocationStatus.OBTENUE
                    }
            }
        }
    }
}
