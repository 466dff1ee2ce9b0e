package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import app.ui.components.MapIconButton

/** Controls laid over the ride map. */
object RideMapOverlay {
    @Composable
    @JvmStatic
    fun render(onClick: () -> Unit) = MapIconButton(Icons.Default.MyLocation, "Recentrer", onClick)

    /**
     * The ride map's controls for [event] (the glue `app.agence.screens.ComposeActionDispatcher` 22):
     * the recentre button runs [onRecenter]; each of [layers] a chip « key : value » whose tap hands
     * its key to [onSelect].
     */
    @Composable
    @JvmStatic
    fun mapOverlay(event: ActionEvent, layers: Map<*, *>, onRecenter: () -> Unit, onSelect: (Any?) -> Unit) = Column {
        render(onRecenter)
        layers.forEach { (key, value) -> AssistChip(onClick = { onSelect(key) }, label = { Text("$key : $value") }) }
    }
}
