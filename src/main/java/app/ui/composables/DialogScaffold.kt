package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme.AppColors
import app.ui.components.BrivaroButtons

/** A dialog's frame: its [titre]. */
class ScaffoldScope(val titre: String)

/** The sections of a dialog. */
object DialogScaffold {
    /** The dialog's title, its [content], then its [actions] beside « Fermer » ([onDismiss]). */
    @Composable
    @JvmStatic
    fun ScaffoldScope.section(content: @Composable () -> Unit, onDismiss: () -> Unit, actions: ComposableLambda) {
        Column {
            Text(titre, color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
            content()
            Row {
                BrivaroButtons.TextButton("Fermer", onDismiss)
                actions.invoke(currentComposer, 0)
            }
        }
    }
}
