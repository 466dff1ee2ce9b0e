/*
 * Stand-in for the super-map's MapLibre map view. MapLibre's native renderer can't load on the
 * JVM, so this plain view draws no tiles: it keeps the camera (start, the app's framing requests,
 * drags), places the app's markers where the camera puts them, one tappable spot each, and calls
 * the app's listeners as a map does: the visible extent after each camera change (less the top
 * margin the app's header covers), camera-idle after a framing request or a drag, the marker's id
 * on a tap.
 */
package app.carte

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.maps.CameraCommand
import app.maps.MapMarker
import app.navigation2.ZoneBounds
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

@Composable
fun CarteInteractive(
    modifier: Modifier,
    centreInitial: Coordonnees,
    zoomInitial: Double,
    positionUtilisateur: Coordonnees?,
    onClicMarqueur: (String) -> Unit,
    marqueurs: List<MapMarker>,
    onEmpriseChangee: (ZoneBounds) -> Unit,
    onCameraArretee: (Coordonnees, Double) -> Unit,
    demandeCadrage: CameraCommand?,
    margeHautPx: Int,
) {
    var centre by remember { mutableStateOf(centreInitial) }
    var zoom by remember { mutableStateOf(zoomInitial) }
    var taille by remember { mutableStateOf(IntSize.Zero) }
    val arretee = rememberUpdatedState(onCameraArretee)
    val emprise = rememberUpdatedState(onEmpriseChangee)
    LaunchedEffect(demandeCadrage) {
        demandeCadrage ?: return@LaunchedEffect
        centre = Coordonnees(demandeCadrage.centre.lat, demandeCadrage.centre.lon)
        zoom = demandeCadrage.zoom
        arretee.value(centre, zoom)
    }
    LaunchedEffect(centre, zoom, taille, margeHautPx) {
        if (taille == IntSize.Zero) return@LaunchedEffect
        val d = degresParPixel(zoom)
        val demiLargeur = taille.width / 2.0 * d
        val demiHauteur = taille.height / 2.0 * d * cos(Math.toRadians(centre.latitude))
        val haut = margeHautPx * d * cos(Math.toRadians(centre.latitude))
        emprise.value(ZoneBounds(centre.latitude - demiHauteur, centre.longitude - demiLargeur, centre.latitude + demiHauteur - haut, centre.longitude + demiLargeur))
    }
    Box(
        modifier
            .background(Color(0xFFE8E4D8))
            .onSizeChanged { taille = it }
            .semantics { contentDescription = "Carte" }
            .pointerInput(Unit) {
                detectDragGestures(onDragEnd = { arretee.value(centre, zoom) }) { change, drag ->
                    change.consume()
                    val d = degresParPixel(zoom)
                    centre = Coordonnees(centre.latitude + drag.y * d * cos(Math.toRadians(centre.latitude)), centre.longitude - drag.x * d)
                }
            },
    ) {
        fun ecran(lat: Double, lon: Double): IntOffset {
            val d = degresParPixel(zoom)
            return IntOffset(
                (taille.width / 2.0 + (lon - centre.longitude) / d).roundToInt(),
                (taille.height / 2.0 - (lat - centre.latitude) / (d * cos(Math.toRadians(centre.latitude)))).roundToInt(),
            )
        }
        positionUtilisateur?.let { p ->
            Box(Modifier.offset { ecran(p.latitude, p.longitude) }.size(12.dp).clip(CircleShape).background(Color(0xFF2563EB))
                .semantics { contentDescription = "Ma position" })
        }
        marqueurs.forEach { m ->
            Box(
                Modifier
                    .offset { ecran(m.lat, m.lon) }
                    .clip(CircleShape)
                    .background(Color(m.fillColor))
                    .clickable { onClicMarqueur(m.id) }
                    .semantics { contentDescription = m.label ?: m.text },
            ) { Text(m.text, color = Color.White) }
        }
    }
}

/** Degrés de longitude par pixel au [zoom] (tuiles de 512 px, Web Mercator). */
private fun degresParPixel(zoom: Double) = 360.0 / (512.0 * 2.0.pow(zoom))
