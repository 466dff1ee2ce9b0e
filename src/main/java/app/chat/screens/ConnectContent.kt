/*
 * Shows the Connect messaging screen, which is either the conversation list with a field to start
 * a conversation by member id, or one open conversation with its messages and a send field. Which
 * one is shown depends only on `ouverte`: null shows the list, and an id shows that conversation.
 * Every user action runs through `action`, which clears the error and records any failure's
 * message. A first effect publishes the user's keys before it lists conversations and, when
 * [canal] is given, loads that conversation's history.
 */
package app.chat.screens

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.CreateChannelCall
import app.chat.LoadHistoryCall
import app.chat.MessageItem
import app.chat.MessagingClient
import app.chat.SendMessageCall
import app.theme.AppColors
import com.brivaro.app.data.connect.CanalDto
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import platform.SystemBackHandler

/**
 * Connect (home tile): opening it opens the user's end-to-end messaging (its key is published);
 * the conversations, a new one with a member's id, and the open conversation decrypted here.
 */
object ConnectContent {
    /**
     * With no channel given, the screen starts on the conversation list.
     */
    @Composable
    fun Content() = Content(canal = null)

    /** [canal]: the conversation to open at once (a link or a new conversation), else the list. */
    @Composable
    fun Content(canal: String?) {
        // Encryption keys, conversations, history, sending and channel creation all go through
        // this one client.
        val client = koinInject<MessagingClient>()
        // Bound to this composition, so running actions stop when the screen leaves.
        val portee = rememberCoroutineScope()
        // Stays empty until the first effect has fetched the list.
        val conversations = remember { mutableStateOf(emptyList<CanalDto>()) }
        // Starts on [canal], so a given conversation is shown without passing through the list.
        val ouverte = remember { mutableStateOf(canal) }
        val messages = remember { mutableStateOf(emptyList<MessageItem>()) }
        // One draft is shared by the member-id field and the message field, so text typed in one
        // mode is still there after switching to the other.
        val saisie = remember { mutableStateOf("") }
        // The last failure's message, shown at the top; null hides it.
        val erreur = remember { mutableStateOf<String?>(null) }
        val couleurs = AppColors.palette()

        // Runs [bloc] in the screen's scope after clearing the previous error. Any Exception it
        // throws ends the block and shows its message, or a generic text when it has none.
        fun action(bloc: suspend () -> Unit) {
            portee.launch {
                erreur.value = null
                try { bloc() } catch (e: Exception) { erreur.value = e.message ?: "Erreur de la messagerie." }
            }
        }

        // The conversation is switched before its history is fetched, and the list of messages is
        // replaced once the history arrives.
        fun ouvrir(id: String) = action {
            ouverte.value = id
            messages.value = LoadHistoryCall(client, id)()
        }

        // Keyed on Unit, so it runs once while this content stays in composition. Keys are ensured
        // first, so a failure there also leaves the conversation list empty.
        LaunchedEffect(Unit) {
            try {
                client.ensureKeys()
                conversations.value = client.conversations()
                // Only the history is loaded here, because `ouverte` already starts on [canal].
                canal?.let { messages.value = LoadHistoryCall(client, it)() }
            } catch (e: Exception) {
                // Unlike `action`, this does not clear an earlier error first.
                erreur.value = e.message ?: "Erreur de la messagerie."
            }
        }

        // The error line sits above whichever mode is shown.
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            erreur.value?.let { Text(it, color = couleurs.erreur) }
            val id = ouverte.value
            if (id == null) {
                LazyColumn(Modifier.weight(1f)) {
                    // Rows are keyed by conversation id, so ids must be unique in the list. A row
                    // reads, for example, "Team · 3" when only `name` is set.
                    items(conversations.value, key = { it.id }) { c ->
                        Text("${c.peerName ?: c.name ?: c.id} · ${c.unreadCount}", color = couleurs.texte,
                            modifier = Modifier.clickable { ouvrir(c.id) }.padding(vertical = 12.dp))
                    }
                }
                // Starts a conversation from the member id typed here.
                Row {
                    OutlinedTextField(saisie.value, { saisie.value = it }, Modifier.weight(1f), label = { Text("Identifiant du membre") })
                    // The id is trimmed and captured before launching, and the field is cleared
                    // before the channel is created. If creation fails, the typed id is gone and
                    // only the error remains; on success, the returned channel is opened.
                    Button(onClick = { val membre = saisie.value.trim(); action { saisie.value = ""; ouvrir(CreateChannelCall(client, membre)()) } }) {
                        Text("Démarrer")
                    }
                }
            } else {
                // The system back leaves a conversation opened here for the list (a given [canal] is left by its screen).
                SystemBackHandler(id != canal) { ouverte.value = null }
                // Keyed by message id; a message whose text is null is shown as "Message
                // illisible".
                LazyColumn(Modifier.weight(1f)) {
                    items(messages.value, key = { it.id }) { m ->
                        Text((if (m.mine) "Moi" else m.senderName ?: m.senderId) + " : " + (m.text ?: "Message illisible"), color = couleurs.texte)
                    }
                }
                // Send row for the open conversation.
                Row {
                    OutlinedTextField(saisie.value, { saisie.value = it }, Modifier.weight(1f), label = { Text("Message") })
                    // The text is captured at the tap. The field is cleared only after the send
                    // succeeds, and the whole history is then fetched again rather than appending
                    // locally, so a failed send keeps the draft.
                    Button(onClick = {
                        val texte = saisie.value
                        action { SendMessageCall(texte, client, id)(); saisie.value = ""; messages.value = LoadHistoryCall(client, id)() }
                    }) { Text("Envoyer") }
                }
            }
        }
    }
}
