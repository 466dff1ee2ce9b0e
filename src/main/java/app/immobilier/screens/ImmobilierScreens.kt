package app.immobilier.screens

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** The immobilier screens' option chip in the compiled form `TextContentUpdater` 3 calls: « [text] », marked when [selected]. */
object ImmobilierScreens {
    @JvmStatic
    fun optionChip(changed: Int, onClick: () -> Unit, composer: Composer, text: String, selected: Boolean) =
        composeIn(composer, 0) { FilterChip(selected = selected, onClick = onClick, label = { Text(text) }) }
}
