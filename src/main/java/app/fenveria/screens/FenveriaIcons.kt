package app.fenveria.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The communities' top-bar icons: marking the group read. */
object FenveriaIcons {
    val back: @Composable () -> Unit = { Icon(Icons.Filled.DoneAll, "Marquer comme lu") }
}
