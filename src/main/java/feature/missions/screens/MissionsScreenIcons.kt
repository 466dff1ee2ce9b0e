package feature.missions.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of the missions screens' top bars. */
object MissionsScreenIcons {
    val topBarAction: @Composable () -> Unit = { Icon(Icons.Filled.Work, contentDescription = "Missions") }
}
