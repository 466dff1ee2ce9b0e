package evenements.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow

/** Pieces of the event prompts. */
object PromptComposables {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun PromptRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun PromptRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { PromptRow(label, detail, colour) }

    /** A prompt: [title] over its [content]; « OK » or a tap outside runs [onDismiss] (the glue `app.feature.ads.DispatchComposable`'s last branch). */
    @Composable
    @JvmStatic
    fun Prompt(title: String, content: @Composable () -> Unit, onDismiss: () -> Unit) = androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { androidx.compose.material3.TextButton(onDismiss) { androidx.compose.material3.Text("OK") } },
        title = { androidx.compose.material3.Text(title) },
        text = content,
    )
}
