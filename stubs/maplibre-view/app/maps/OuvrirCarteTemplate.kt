/*
 * Stand-in for the MapLibre map view of the place picker. MapLibre's native renderer can't load on
 * the JVM (MapLibre.getInstance and MapView fail with UnsatisfiedLinkError under Robolectric), so
 * this plain view draws no tiles. It keeps what the app sets on it (camera centre and zoom, the
 * camera commands, the user's position) and calls the app's listeners as a map does: a tap gives
 * the point under the finger, a drag moves the camera and ends with camera-idle, a camera command
 * moves the camera and ends with camera-idle.
 */
package app.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import kotlin.math.cos
import kotlin.math.pow

@Composable
fun OuvrirCarteTemplate(
    modifier: Modifier,
    center: GeoPoint,
    zoomLevel: Double,
    userLocation: GeoPoint?,
    onMapClick: (GeoPoint) -> Unit,
    onCameraIdle: (GeoPoint, Double) -> Unit,
    onCameraMoveStarted: () -> Unit,
    controller: CameraCommand?,
) {
    val camera = remember { mutableStateOf(center to zoomLevel) }
    val idle = rememberUpdatedState(onCameraIdle)
    val click = rememberUpdatedState(onMapClick)
    val moveStarted = rememberUpdatedState(onCameraMoveStarted)
    LaunchedEffect(controller) {
        controller ?: return@LaunchedEffect
        camera.value = controller.centre to controller.zoom
        idle.value(controller.centre, controller.zoom)
    }
    Box(
        modifier
            .background(Color(0xFFE8E4D8))
            .semantics {
                contentDescription = "Carte"
                stateDescription = camera.value.let { (c, z) -> "${c.lat},${c.lon} z$z" } + (userLocation?.let { " moi ${it.lat},${it.lon}" } ?: "")
            }
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    click.value(pointAt(camera.value, offset - Offset(size.width / 2f, size.height / 2f)))
                }
            }
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { moveStarted.value() },
                    onDragEnd = { camera.value.let { (c, z) -> idle.value(c, z) } },
                ) { change, drag ->
                    change.consume()
                    // The map follows the finger: the centre moves the other way.
                    camera.value = pointAt(camera.value, -drag) to camera.value.second
                }
            },
    )
}

/** The point at [offset] pixels from the centre, in Web Mercator at the camera's zoom (512 px tiles). */
private fun pointAt(camera: Pair<GeoPoint, Double>, offset: Offset): GeoPoint {
    val (centre, zoom) = camera
    val degPerPx = 360.0 / (512.0 * 2.0.pow(zoom))
    return GeoPoint(
        centre.lat - offset.y * degPerPx * cos(Math.toRadians(centre.lat)),
        centre.lon + offset.x * degPerPx,
    )
}
