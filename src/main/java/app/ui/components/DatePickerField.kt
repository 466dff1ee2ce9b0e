package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow as M3TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.ui.compat.composeIn

/** The choice fields in the compiled form the glue calls them by (the Composer amid the arguments). */
object DatePickerField {
    /** A dropdown of [options] showing the one at [selected]; the one picked hands its index to [onSelect]. */
    @JvmStatic
    fun dropdown(
        selected: Int,
        options: List<String>,
        onSelect: (Int) -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeIn(composer, 0) { Dropdown(selected, options, onSelect, modifier ?: Modifier) }

    /** [dropdown] under the name `inscription.SectionLambda` calls it by. */
    @JvmStatic
    fun choiceField(selected: Int, options: List<String>, onSelect: (Int) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        dropdown(selected, options, onSelect, modifier, composer, changed, defaults)

    /** A row of [tabs], the one at [selected] marked in [color] (a packed Compose colour); a tab tapped hands its index to [onSelect]. */
    @JvmStatic
    fun TabRow(
        selected: Int,
        tabs: List<String>,
        onSelect: (Int) -> Unit,
        modifier: Modifier?,
        color: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeIn(composer, 0) {
        M3TabRow(selectedTabIndex = selected, modifier = modifier ?: Modifier, containerColor = AppColors.current().surface, contentColor = Color(color.toULong())) {
            tabs.forEachIndexed { index, libelle -> Tab(selected = index == selected, onClick = { onSelect(index) }, text = { Text(libelle) }) }
        }
    }
}

@Composable
private fun Dropdown(selected: Int, options: List<String>, onSelect: (Int) -> Unit, modifier: Modifier) {
    var ouvert by remember { mutableStateOf(false) }
    Box(modifier.fillMaxWidth()) {
        OutlinedButton(onClick = { ouvert = true }, modifier = Modifier.fillMaxWidth()) {
            Text(options.getOrElse(selected) { "" }, color = AppColors.current().textPrimary)
        }
        DropdownMenu(expanded = ouvert, onDismissRequest = { ouvert = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    ouvert = false
                    onSelect(index)
                })
            }
        }
    }
}
