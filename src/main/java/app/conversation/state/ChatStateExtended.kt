@file:JvmName("ChatStateExtendedKt")

package app.conversation.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.EntryItem
import app.theme.appColors

/** A message of a conversation as its bubble shows it: its text, and whether it is mine. */
class MessageRepository(val texte: String, val mien: Boolean)

/** The bubble of [message]: mine on the right on the accent, the other's on the left (the glue `app.feature.ads.ScreenRouteLambda` 24). */
@Composable
fun MessageBubble(message: MessageRepository) = Box(Modifier.fillMaxWidth(), contentAlignment = if (message.mien) Alignment.CenterEnd else Alignment.CenterStart) {
    Text(
        message.texte,
        Modifier.background(if (message.mien) appColors().accent else appColors().surfaceVariant, RoundedCornerShape(16.dp)).padding(12.dp, 8.dp),
        color = if (message.mien) appColors().onAccent else appColors().texte,
    )
}

/** A row of the conversation's list holding [item]'s text (`ScreenRouteLambda` 25). */
@Composable
fun EntryItemRow(item: EntryItem) = Text(item.empty, Modifier.fillMaxWidth().padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
