package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.components.ClickableCard

/** A help item's text. */
class AideScreenComposables(val description: String)

/** A help card (the glue `app.agence.screens.ComposeActionDispatcher` 25 restarts it). */
object AideCardComposables {
    /** [title] over [aide]'s text; a tap and « Voir » run [onOpen], « Masquer » [onDismiss]. */
    @Composable @JvmStatic
    fun aideItem(title: String, aide: AideScreenComposables, onOpen: () -> Unit, onDismiss: () -> Unit) = ClickableCard(onClick = onOpen) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        Text(aide.description, style = MaterialTheme.typography.bodySmall)
        Row {
            TextButton(onClick = onOpen) { Text("Voir") }
            TextButton(onClick = onDismiss) { Text("Masquer") }
        }
    }
}
