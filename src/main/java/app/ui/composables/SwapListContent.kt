package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import app.ui.screens.LabelEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pieces of the swap list. */
object SwapListContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SwapListRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SwapListRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { SwapListRow(label, detail, colour) }

    /** A filter of the swap list as a chip, set when [choisi]; a tap hands [onSelect] its label. */
    @Composable @JvmStatic
    fun swapList(filtre: LabelEvent, choisi: Boolean, onSelect: (String) -> Unit) =
        FilterChip(selected = choisi, onClick = { onSelect(filtre.libelle) }, label = { Text(filtre.libelle) })

    /** The swap list: its rows [content], stacked (`app.agence.screens.RecomposeDispatcher` 5 restarts it). */
    @Composable @JvmStatic
    fun swapList(content: @Composable () -> Any?) =
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) { content() }
}
