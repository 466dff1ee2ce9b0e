/*
 * Draws a conversation message as a rounded bubble in three forms: a plain clickable label, a
 * message with its author that can switch to an edit field with save and cancel, and a message
 * tinted when it is mine that quotes the message it answers and reacts to a long press. `Bubble`
 * and `display` draw through `composeIn` with the given composer and change flags, while `Content`
 * is an ordinary composable.
 */
package app.chat.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.compat.composeIn
import app.ui.components.FormTextField
import com.brivaro.app.domain.messaging.Message

/** A chat bubble holding [label]; a tap runs [onClick]. */
object MessageBubble {
    /**
     * The click modifier comes before the background and padding, so the whole bubble, padding
     * included, takes the tap.
     */
    @JvmStatic
    fun Bubble(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        Text(
            label,
            Modifier.clickable(onClick = onClick).background(appColors().surfaceVariant, RoundedCornerShape(16.dp)).padding(12.dp, 8.dp),
            color = appColors().texte,
        )
    }

    /**
     * Same bubble under a lower-case name, with unchanged arguments.
     */
    @JvmStatic
    fun bubble(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = Bubble(changed, onClick, composer, label)

    /**
     * A message of the conversation: its author and text; while [enEdition] its text in a field
     * ([texte]) with save and cancel.
     */
    @Composable @JvmStatic
    fun Content(texte: String, onTexteChange: (String) -> Unit, message: Message, onEnregistrer: () -> Unit, onAnnuler: () -> Unit, enEdition: Boolean) =
        Column(Modifier.background(appColors().surfaceVariant, RoundedCornerShape(16.dp)).padding(12.dp, 8.dp)) {
            // The author line appears only when the message has a sender name.
            message.expediteurNom?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = appColors().textSecondary) }
            // [enEdition] alone picks the mode; the draft [texte] is held by the caller and
            // changed through [onTexteChange].
            if (enEdition) {
                FormTextField(texte, onTexteChange, singleLine = false)
                Row {
                    // Saving is disabled while the draft is blank or only spaces.
                    TextButton(onClick = onEnregistrer, enabled = texte.isNotBlank()) { Text("Enregistrer") }
                    TextButton(onClick = onAnnuler) { Text("Annuler") }
                }
            } else {
                // A message with no content shows as an empty bubble.
                Text(message.contenu.orEmpty(), color = appColors().texte)
            }
        }

    /**
     * A message of the conversation (compiled form): mine ([mien]) on the accent colour, the
     * message it answers ([repondA]) quoted above its text; a long press runs [onAppuiLong].
     */
    @JvmStatic
    fun display(message: Message, mien: Boolean, repondA: Message?, onAppuiLong: () -> Unit, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // The gesture detector is keyed on the message id, so it restarts when the bubble is
        // reused for another message.
        Column(
            Modifier.pointerInput(message.id) { detectTapGestures(onLongPress = { onAppuiLong() }) }
                .background(if (mien) appColors().accent.copy(alpha = 0.2f) else appColors().surfaceVariant, RoundedCornerShape(16.dp)).padding(12.dp, 8.dp),
        ) {
            // The answered message is quoted in guillemets above this one, with empty quotes when
            // its content is null.
            repondA?.let { Text("« ${it.contenu.orEmpty()} »", style = MaterialTheme.typography.labelSmall, color = appColors().textSecondary) }
            Text(message.contenu.orEmpty(), color = appColors().texte)
        }
    }
}
