/*
 * Shows one geographic point full-screen. The top bar shows the label, and its back action pops
 * the Voyager navigator. Below it, a MapLibre view centres on the same position and pins it at
 * zoom 16.
 */
package carte.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.maps.GeoPoint
import app.maps.MapLibreView
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** A place on the map: the map centred on [latitude], [longitude] with its pin, under a bar titled [label]. */
data class MapPinScreen(val latitude: Double, val longitude: Double, val label: String) : Screen {
    @Composable
    override fun Content() {
        // Throws if this screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val position = GeoPoint(latitude, longitude)
        // The scaffold's inner padding goes onto the map so the map is not drawn under the top
        // bar.
        Scaffold(topBar = { ScreenScaffold.TopBar(label, onBack = { navigator.pop() }) }) { padding ->
            MapLibreView(Modifier.fillMaxSize().padding(padding), center = position, zoom = 16.0, point = position)
        }
    }
}
