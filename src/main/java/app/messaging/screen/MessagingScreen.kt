/*
 * Draws the messaging state from the screen model. With no channel selected, it shows the unread
 * total and the channel list; with one, it shows that channel's messages, the reply target and a
 * send row. Taps launch CanalOpener or MessageSender in the model's scope or set the reply target,
 * and the system back clears the selection. The typed draft is held only in this composable, not
 * in ChatState.
 */
package app.messaging.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import com.brivaro.app.domain.messaging.TypeMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import platform.SystemBackHandler

/** Messages (home tile): the channels, then the open channel's messages with a reply and a send field. */
object MessagingScreen : Screen {
    @Composable
    override fun Content() {
        val model = koinScreenModel<MessagingScreenModel>()
        // Recomposes whenever the model's state flow emits.
        val state by model.state.collectAsState()
        // The draft survives recomposition but is lost when this content leaves composition.
        val saisie = remember { mutableStateOf("") }
        val couleurs = AppColors.palette()
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            // An error shows above both the channel list and the open channel.
            state.errorMessage?.let { Text(it, color = couleurs.erreur) }
            // Read once into a local so the smart cast holds in the else branch and in the send
            // lambda's canal.id.
            val canal = state.selectedCanal
            if (canal == null) {
                Text("Messages (${state.unreadTotal} non lus)", color = couleurs.texte)
                LazyColumn {
                    // Keys by channel id keep each row's state with its channel when the list
                    // changes; duplicate ids make the lazy list throw.
                    items(state.canals, key = { it.id }) { c ->
                        Text("${c.nom} · ${c.unreadCount}", color = couleurs.texte,
                            modifier = Modifier.clickable { model.screenModelScope.launch { CanalOpener(model, c.id) } }.padding(vertical = 12.dp))
                    }
                }
            } else {
                // The system back leaves the channel for the list (and its reply target with it).
                SystemBackHandler(true) { model.stateFlow.update { it.copy(selectedCanal = null, replyTarget = null) } }
                Text(canal.nom, color = couleurs.texte)
                LazyColumn(Modifier.weight(1f)) {
                    // A sender with no name shows its id, and a message with no content shows as
                    // empty; tapping a row makes it the reply target.
                    items(state.messages, key = { it.id }) { m ->
                        Text("${m.expediteurNom ?: m.expediteurId} : ${m.contenu.orEmpty()}", color = couleurs.texte,
                            modifier = Modifier.clickable { model.setReplyTarget(m) }.padding(vertical = 8.dp))
                    }
                }
                state.replyTarget?.let { Text("Réponse à : ${it.contenu.orEmpty()}", color = couleurs.texteSecondaire) }
                Row {
                    OutlinedTextField(saisie.value, { saisie.value = it }, Modifier.weight(1f), label = { Text("Message") })
                    // Disabled while a send is in flight or the draft is blank; the draft is
                    // cleared before the coroutine starts, so a failed send does not bring it
                    // back.
                    Button(enabled = !state.isSending && saisie.value.isNotBlank(), onClick = {
                        val texte = saisie.value
                        saisie.value = ""
                        model.screenModelScope.launch { MessageSender(model, canal.id, texte, TypeMessage.TEXTE) }
                    }) { Text("Envoyer") }
                }
            }
        }
    }
}
