package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.SectionTitle

/** A section's title [label]; a tap on it runs [onClick] (opens the section). */
object SectionContent {
    @JvmStatic
    fun Section(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { SectionTitle(label, Modifier.clickable(onClick = onClick)) }
}
