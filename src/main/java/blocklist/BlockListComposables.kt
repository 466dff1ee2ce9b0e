package blocklist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.BlockType

/** An assistant reply's block (the glue `app.agence.screens.ComposeActionDispatcher` 13 restarts it). */
object BlockListComposables {
    /** [items] one under the other; in a choice or action block a tap hands the item to [onSelect]. */
    @Composable @JvmStatic
    fun blockList(type: BlockType, items: List<*>, onSelect: (Any?) -> Unit, modifier: Modifier) = Column(modifier) {
        val choisissable = type == BlockType.CHOICE || type == BlockType.ACTION
        items.forEach { item ->
            Text(item.toString(), Modifier.fillMaxWidth().clickable(enabled = choisissable) { onSelect(item) }.padding(vertical = 6.dp))
        }
    }
}
