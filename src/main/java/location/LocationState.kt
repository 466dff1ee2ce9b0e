package location

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The device position as a screen sees it during one composition: the last fix, the request's
 * status, whether location is granted, and the action that asks for the position (and for the
 * permission first when it is missing). [rememberLocationState] builds a new one each time any of
 * these changes.
 */
class LocationState(
    @JvmField val address: Address?,
    @JvmField val status: LocationStatus?,
    private val granted: Boolean,
    @JvmField val request: () -> Unit,
) {
    @JvmField val location: Address? = address
    @JvmField val launchRequest: () -> Unit = request
    @JvmField val requestPermission: () -> Unit = request
    @JvmField val onClick: () -> Unit = request

    val lastLocation: Address? get() = address
    val position: Address? get() = address
    val statut: LocationStatus? get() = status
    val latitude: Double? get() = address?.latitude
    val longitude: Double? get() = address?.longitude
    val localisee: Boolean get() = isLocated()
    @get:JvmName("isValidNow") val isValid: Boolean get() = isLocated()

    fun isGranted(): Boolean = granted
    fun hasPermission(): Boolean = granted

    /** A fix was obtained and is held. */
    fun isLocated(): Boolean = status == LocationStatus.OBTENUE && address != null
    fun isAvailable(): Boolean = isLocated()
    fun isReady(): Boolean = isLocated()
    fun isSuccess(): Boolean = isLocated()
    fun isValid(): Boolean = isLocated()
    fun estLocalise(): Boolean = isLocated()

    /** The held fix is younger than [FRESH_MS]. */
    fun isPositionFresh(): Boolean = address != null && System.currentTimeMillis() - address.timestamp < FRESH_MS

    fun obtenirPosition() = request()

    /** The text for a refused or unavailable position, null otherwise. */
    fun erreur(): String? = when (status) {
        LocationStatus.REFUSEE -> "Autorisez la localisation pour utiliser votre position."
        LocationStatus.INDISPONIBLE -> "Position indisponible. Activez la localisation et réessayez."
        else -> null
    }

    /** The line shown under a "near me" button: progress, or the error. */
    fun message(): String? = if (status == LocationStatus.EN_COURS) statutLabel() else erreur()

    fun statutLabel(): String = when (status) {
        LocationStatus.EN_COURS -> "Localisation en cours…"
        LocationStatus.OBTENUE -> "Position obtenue"
        LocationStatus.REFUSEE, LocationStatus.INDISPONIBLE -> erreur()!!
        null -> "Utiliser ma position"
    }

    private companion object {
        const val FRESH_MS = 30_000L
    }
}

/**
 * Holds the position of the device for a screen: the first fix is fetched once location is
 * granted, then followed while [suivre] is set. [LocationState.request] asks for fine and coarse
 * location when it is missing, or fetches a new fix when it is granted.
 */
@Composable
fun rememberLocationState(suivre: Boolean = true): LocationState {
    val fetcher = remember { LocationFetcher() }
    val hasPermission = remember { mutableStateOf(fetcher.hasPermission()) }
    val status = remember { mutableStateOf<LocationStatus?>(null) }
    val address = remember { mutableStateOf<Address?>(null) }
    val attempts = remember { mutableIntStateOf(0) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        // Either grant is enough, as LocationFetcher accepts a coarse-only fix.
        if (result.values.any { it }) hasPermission.value = true else status.value = LocationStatus.REFUSEE
    }
    // Each new attempt restarts the fetch.
    key(attempts.intValue) {
        LocationLoadEffect(fetcher, suivre, hasPermission, address, status)
    }
    val request: () -> Unit = remember(fetcher) {
        {
            status.value = LocationStatus.EN_COURS
            if (fetcher.hasPermission()) {
                hasPermission.value = true
                attempts.intValue++
            } else {
                launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }
    return LocationState(address.value, status.value, hasPermission.value, request)
}
