package paymentsheet.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ui.compose2.LinkOpener

/** A form section as the glue `SwitchComposableLambda` 23 restarts it: its title. */
class SectionState(val titre: String)

object SectionContent {
    /** [state]'s title over its [content], faded while not [enabled]. */
    @Composable @JvmStatic
    fun section(state: SectionState, enabled: Boolean, content: @Composable () -> Any?) =
        Column(Modifier.alpha(if (enabled) 1f else 0.5f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(state.titre, style = MaterialTheme.typography.titleSmall, color = AppColors.current().textPrimary)
            content()
        }
}

/** A sheet as the glue `SwitchComposableLambda` 24 restarts it: its title, text and the web page it links to. */
class SheetState(val titre: String, val texte: String, val lien: String)

object SheetContent {
    /** [state]'s title and text, then « Ouvrir », which opens its page in the browser with [context]; inactive unless [enabled]. */
    @Composable @JvmStatic
    fun sheet(state: SheetState, enabled: Boolean, context: Context) =
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(state.titre, style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
            Text(state.texte, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
            TextButton(onClick = { LinkOpener.open(context, state.lien) }, enabled = enabled) { Text("Ouvrir") }
        }
}
