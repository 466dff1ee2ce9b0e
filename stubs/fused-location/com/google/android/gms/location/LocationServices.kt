/*
 * Stand-in for the fused location client of Play services location
 * (com.google.android.gms:play-services-location), on the test classpath only; the app builds on the
 * real artefact. Its client asks Google Play services for a fix, which Robolectric doesn't have, so
 * under the tests these two classes shadow the real ones (test-classes come first), with the same
 * binary forms the app is compiled against. The client answers with the device's position as the
 * platform's LocationManager holds it (under Robolectric: ShadowLocationManager, set by the test or
 * the user of the run): the last known fix first, then each new one, as many as the request allows.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = DeviceLocationClient(context)
}

interface FusedLocationProviderClient {
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void>

    fun removeLocationUpdates(callback: LocationCallback): Task<Void>
}

private class DeviceLocationClient(context: Context) : FusedLocationProviderClient {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        removeLocationUpdates(callback)
        var restantes = request.maxUpdates
        val listener = object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                if (listeners[callback] !== this || restantes <= 0) return
                if (--restantes == 0) removeLocationUpdates(callback)
                callback.onLocationResult(LocationResult.create(listOf(location)))
            }
        }
        listeners[callback] = listener
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper)
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Handler(looper).post { listener.onLocationChanged(it) } }
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
