/*
 * Updates the vehicle pose and icon in MapOverlays from a marker, only while the map is visible. A
 * missing marker clears them. A first pose or a long jump is set at once, and a shorter move is
 * animated by LazyColumnContent on each frame.
 */
package app.maps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import app.coroutines.DistanceCalculator
import evralin.sos.LazyColumnContent
import app.math.VehicleIcons
import location.Address

class CameraAnimator(private val state: MapOverlays, private val target: VehicleMarker?, private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        if (!state.isVisible) return
        val marker = target ?: run {
            state.vehicle = null; state.vehicleIcon = null; state.updateVehicleSource(); return
        }
        val prev = state.vehicle
        val prevHeading = prev?.heading
        val newPos = marker.position
        val newHeading = marker.heading ?: prevHeading ?: 0.0
        // Maps any heading into [0, 360): -90 becomes 270 and 725 becomes 5. A missing heading
        // keeps the previous one, or else 0.
        val normHeading = ((newHeading % 360.0) + 360.0) % 360.0
        val newPose = VehiclePose(newPos.lat, newPos.lon, normHeading)
        val label = marker.label
        val vIcon = VehicleIcons.iconFor(label)
        if (prev == null) { state.vehicle = newPose; state.vehicleIcon = vIcon; state.updateVehicleSource(); return }
        val dist = DistanceCalculator.distanceMeters(Address(prev.latitude,prev.longitude), Address(newPose.latitude,newPose.longitude))
        // The test is negated so that a NaN distance also jumps straight to the new pose.
        if (!(dist <= 1500.0)) { state.vehicle = newPose; state.vehicleIcon = vIcon; state.updateVehicleSource(); return }
        val frame = LazyColumnContent(state, prev, newPose, vIcon, 10)
        // Snapping to 0 first restarts the 4500 ms linear run even when an earlier run ended at 1.
        animatable.snapTo(0f); animatable.animateTo(1f, tween(4500, easing = LinearEasing)) { frame(this) }
    }
}
