/*
 * Gets device positions from the fused location provider, either once through fetchLocation or
 * continuously through locationUpdates. fetchLocation checks permission and whether device
 * location is switched on, then calls requestLocation under a 25 s timeout, turning each failure
 * into a distinct exception. Both paths build a high-accuracy request, receive callbacks on the
 * main looper and convert each Location into an Address with toLocationData. The context comes
 * from Koin, so a Context definition must be registered before the first call.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The callback of the position updates, under the name its callers use. */
typealias LocationUpdateCallback = LocationCallback

class LocationFetcher : KoinComponent {

    private val context: Context by inject()
    /**
     * Created on first use, after Koin has supplied the context, and then shared by the one-shot
     * and continuous requests.
     */
    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /** The fused client, for the callers that stop their updates themselves. */
    @JvmName("fusedProviderClient")
    fun getFusedClient(): FusedLocationProviderClient = fusedClient

    @VisibleForTesting
    var locationCallback: LocationCallback? = null

    fun hasPermission(): Boolean = hasLocationPermission()

    fun hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        val coarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        // Either permission is enough, so a user who granted only approximate location still
        // passes this check.
        return fineLocation || coarseLocation
    }

    suspend fun fetchLocation(): Address {
        if (!hasLocationPermission()) {
            throw SecurityException("Permission GPS non accordee")
        }

        // Un capteur « disponible » ne suffit pas : il peut être physiquement présent mais la
        // localisation de l'appareil coupée.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing LocationManager service is treated the same as location switched off.
        val localisationActive = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
        if (!localisationActive) {
            throw LocationUnavailableException("La localisation de l'appareil est desactivee")
        }

        // On timeout, withTimeoutOrNull cancels requestLocation, whose cancellation handler
        // removes the pending request, and then yields null.
        return withTimeoutOrNull(LOCATION_TIMEOUT_MS) {
            requestLocation()
        } ?: throw LocationUnavailableException("Aucune position obtenue en 25 s")
    }

    // Positions successives, tant que le flux est collecté.
    fun locationUpdates(): Flow<Address> = callbackFlow {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_MIN_INTERVAL_MS)
            .build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Results without a last location are skipped, and trySend drops a position rather
                // than suspending the callback if the channel cannot take it.
                result.lastLocation?.let { trySend(it.toLocationData()) }
            }
        }

        fusedClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        // Keeps the flow open until the collector is cancelled, and only then stops the updates
        // registered above.
        awaitClose { fusedClient.removeLocationUpdates(callback) }
    }

    internal suspend fun requestLocation(): Address = suspendCancellableCoroutine { continuation ->
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_MIN_INTERVAL_MS)
            .setMaxUpdates(1)  // one-shot suffit, inutile de recevoir en continu.
            .build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                val location = result.lastLocation
                // The isActive check keeps a late result from resuming a continuation that the
                // timeout has already cancelled.
                if (location != null && continuation.isActive) {
                    continuation.resume(location.toLocationData())
                }
            }
        }

        fusedClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        continuation.invokeOnCancellation {
            fusedClient.removeLocationUpdates(callback)
            locationCallback = null
        }
    }

    /**
     * Bearing and speed become null when the Location carries none, instead of the zero the
     * getters would return. Mock detection uses isMock from API 31 and the deprecated
     * isFromMockProvider before it.
     */
    internal fun Location.toLocationData() = Address(
        latitude = latitude,
        longitude = longitude,
        altitude = altitude,
        accuracy = accuracy,
        bearing = if (hasBearing()) bearing else null,
        speed = if (hasSpeed()) speed else null,
        timestamp = time,
        isMocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isMock else @Suppress("DEPRECATION") isFromMockProvider
    )

    private companion object {
        const val LOCATION_TIMEOUT_MS = 25_000L
        const val LOCATION_MIN_INTERVAL_MS = 10_000L
    }
}
