package app.feature.fil

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The Fil's top-bar icons: refreshing the feed. */
object FilSocialConstants {
    val back: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Actualiser") }
}
