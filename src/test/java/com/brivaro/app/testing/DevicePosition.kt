package com.brivaro.app.testing

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** The user allows location and the device is at ([latitude], [longitude]): a fix of the device's GPS, as the platform holds it. */
fun placeDevice(latitude: Double, longitude: Double) {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 10f
        time = System.currentTimeMillis()
    })
}
