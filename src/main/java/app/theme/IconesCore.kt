package app.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terrain
import androidx.compose.ui.graphics.vector.ImageVector

/** Les pictogrammes de l'app que Material n'a pas sous ce nom. */
object IconesCore {
    val LandPlot: ImageVector get() = Icons.Filled.Terrain
}
