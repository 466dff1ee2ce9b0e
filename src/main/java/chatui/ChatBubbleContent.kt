/*
 * Draws one chat line as a bubble. The user's own messages align right on the primary colour;
 * others align left on the surface colour and show their author. A tap or long press reports the
 * item through the given lambdas. The reply button goes through ChatCallbacks.onRepondre.
 */
package chatui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import chat.ChatCallbacks
import chatdata.ChatItem

/** A chat bubble: the user's own on the right, others' on the left with their author; tap, long press and answer. */
object ChatBubbleContent {
    /**
     * combinedClickable is experimental Foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable @JvmStatic
    fun Content(
        item: ChatItem, estMoi: Boolean, modifier: Modifier, onClick: (ChatItem) -> Unit,
        onLongPress: (ChatItem) -> Unit, callbacks: ChatCallbacks,
    ) = Box(modifier.fillMaxWidth(), contentAlignment = if (estMoi) Alignment.CenterEnd else Alignment.CenterStart) {
        val couleurs = AppColors.current()
        // The order is background, then click handling, then padding. This makes the whole
        // coloured bubble, padding included, respond to tap and long press.
        Column(
            Modifier.background(if (estMoi) couleurs.primary else couleurs.surface, AppShapes.medium)
                .combinedClickable(onClick = { onClick(item) }, onLongClick = { onLongPress(item) })
                .padding(10.dp),
        ) {
            // The author line appears only on others' bubbles, and only when an author is known.
            if (!estMoi) item.auteur?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = couleurs.textSecondary) }
            Text(item.texte, color = if (estMoi) couleurs.onPrimary else couleurs.textPrimary)
            // The time line is skipped when the item has no time.
            item.heure?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = couleurs.textSecondary) }
            TextButton(onClick = { callbacks.onRepondre(item) }) { Text("Répondre") }
        }
    }
}
