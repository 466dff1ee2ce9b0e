package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import app.ui.components.MapIconButton

/** Controls laid over the ride map. */
object RideMapOverlay {
    @Composable
    @JvmStatic
    fun render(onClick: () -> Unit) = MapIconButton(Icons.Default.MyLocation, "Recentrer", onClick)
}
