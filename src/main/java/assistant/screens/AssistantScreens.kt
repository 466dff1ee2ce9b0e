package assistant.screens

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.app.domain.assistant.ActionNoone
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivaro.app.domain.fil.tempsRelatifFil
import com.brivaro.app.domain.misc.MessageIA
import com.brivaro.app.domain.misc.RoleIA
import kotlinx.datetime.Instant
import androidx.compose.material3.SuggestionChip

/** Pieces of Noone's pages (the glue `app.feature.ads.ScreenRouteLambda` 11 restarts them). */
object AssistantScreens {
    /** A message of the conversation with Noone: mine on the right, Noone's on the left, with how long ago it was sent. */
    @Composable @JvmStatic
    fun MessageBubble(message: MessageIA, maintenant: Instant) = Box(
        Modifier.fillMaxWidth(),
        contentAlignment = if (message.role == RoleIA.USER) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Card {
            Column(Modifier.padding(12.dp)) {
                Text(message.contenu)
                Text(tempsRelatifFil(message.createdAt, maintenant), style = MaterialTheme.typography.labelSmall)
            }
        }
    }

    /** The outcome of one of Noone's actions, as its label (« Effectuée », « Échec »…). */
    @Composable
    @JvmStatic
    fun ActionNooneCard(action: ActionNoone) = AssistChip(onClick = {}, label = { Text(action.etat.libelle) }, enabled = false)

    /** Noone's suggested questions as chips; a tap hands [onSelect] the text, while [enabled] (no answer awaited). */
    @Composable @JvmStatic
    fun assistantList(suggestions: List<String>, enabled: Boolean, onSelect: (String) -> Unit) = Column {
        suggestions.forEach { s -> SuggestionChip(onClick = { onSelect(s) }, label = { Text(s) }, enabled = enabled) }
    }
}
