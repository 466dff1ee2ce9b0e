package agricultureui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The farm market hub's reload icon, the content of its top bar's icon button. */
object AgricultureIcon {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = "Actualiser") }
}
