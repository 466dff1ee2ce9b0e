package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn

/** A row « [text] » with a switch, on when [checked]; a tap on either runs [onClick] (compiled form, as `TextContentUpdater` 1 calls it). */
object ToggleRows {
    @JvmStatic
    fun toggleRow(changed: Int, onClick: () -> Unit, composer: Composer, text: String, checked: Boolean) = composeIn(composer, 0) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), color = AppColors.current().textPrimary)
            Switch(checked = checked, onCheckedChange = { onClick() })
        }
    }
}

/** A choice « [text] » with its radio button, marked when [selected]; a tap runs [onClick] (compiled form, as `TextContentUpdater` 2 calls it). */
object OptionRows {
    @JvmStatic
    fun optionRow(changed: Int, onClick: () -> Unit, composer: Composer, text: String, selected: Boolean) = composeIn(composer, 0) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = selected, onClick = onClick)
            Text(text, color = AppColors.current().textPrimary)
        }
    }
}
