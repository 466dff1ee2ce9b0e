package assistant.screens

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.app.domain.assistant.ActionNoone
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SuggestionChip

/** Pieces of Noone's pages (the glue `app.feature.ads.ScreenRouteLambda` 11 restarts them). */
object AssistantScreens {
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
