package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A choice's flags: chosen, and open to a tap. */
data class ActionChoiceState(val selected: Boolean, val enabled: Boolean = true)

/** A choice row (the glue `app.agence.screens.ComposeActionDispatcher` 23 restarts it). */
object ChoiceComposables {
    /** A radio button, [title] over [subtitle]; a tap runs [onClick] while [state] is enabled. */
    @Composable @JvmStatic
    fun composerContent(title: String, subtitle: String, state: ActionChoiceState, onClick: () -> Unit) = Row(
        Modifier.fillMaxWidth().clickable(enabled = state.enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = state.selected, onClick = onClick, enabled = state.enabled)
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}
