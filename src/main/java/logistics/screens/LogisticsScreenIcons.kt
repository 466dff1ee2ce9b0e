package logistics.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of the logistics hub's top bar. */
internal object LogisticsScreenIcons {
    val topBarAction: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = "Rechercher un colis") }
}
