package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.InfoRow

/** A list row as the glue `SwitchComposableLambda` 21 restarts it: its title and detail. */
class ItemState(val titre: String, val detail: String?)

object ItemContent {
    /** [state]'s title and detail on one line, on the surface colour when [selected]. */
    @Composable @JvmStatic
    fun item(state: ItemState, selected: Boolean, modifier: Modifier) = InfoRow(
        state.titre, state.detail,
        modifier = modifier.background(if (selected) AppColors.current().surface else AppColors.current().background).padding(8.dp),
        emphasis = selected,
    )
}
