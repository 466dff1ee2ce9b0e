package app.ui.box

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Actions laid over a box. */
object BoxActions {
    /** A « Valider » action in the box's bottom-end corner while [visible], tappable while [enabled]. */
    @Composable @JvmStatic
    fun Actions(scope: BoxScope, visible: Boolean, enabled: Boolean, onClick: () -> Unit) = with(scope) {
        if (visible) {
            TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp)) { Text("Valider") }
        }
    }
}
