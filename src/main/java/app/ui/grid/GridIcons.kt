package app.ui.grid

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Tiles of a grid. */
object GridIcons {
    /** A tile's [label] centred in its box, with a check while [selectionne]; faded unless [enabled]. */
    @Composable @JvmStatic
    fun FlexibleGridWithIcon(scope: BoxScope, label: String, selectionne: Boolean, enabled: Boolean) = with(scope) {
        Row(Modifier.align(Alignment.Center).alpha(if (enabled) 1f else 0.4f).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (selectionne) Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = AppColors.current().primary)
            Text(label)
        }
    }
}
