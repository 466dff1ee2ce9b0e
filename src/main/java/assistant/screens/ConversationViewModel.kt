package assistant.screens

import app.network.JsonCodec
import app.network.ensureSuccess
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.domain.assistant.ModeNoone
import cafe.adriel.voyager.core.model.screenModelScope
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A message of a conversation with Noone: who wrote it (`user` or `assistant`) and its text. */
@Serializable
data class MessageConversation(val role: String, val contenu: String)

data class ConversationState(
    val conversationId: String? = null,
    val messages: List<MessageConversation> = emptyList(),
    val enCours: Boolean = false,
    val erreur: String? = null,
    /** How far Noone may go in answering (picked in the mode list: glue `app.actions.ComposeLambda` 7), sent with each message. */
    val mode: ModeNoone = ModeNoone.HUMAIN,
) {
    /** The line under Noone's name in its top bar (glue `ScreenLambda` 3) while an answer is awaited; else the bar's own. */
    val sousTitre: String? get() = if (enCours) "Noone écrit…" else null
}

/**
 * A conversation with Noone: the first message opens it (`POST /assistant/conversations`), each
 * message typed is posted to it (`POST /assistant/conversations/{id}/messages`) and Noone's answer
 * follows it.
 */
class ConversationViewModel(private val client: HttpClient) : ScreenModel {
    val state = MutableStateFlow(ConversationState())

    /** Sends the typed [texte]; a blank text, or one typed while a message is on its way, is not sent. */
    fun envoyerBrouillon(texte: String) {
        val contenu = texte.trim()
        if (contenu.isEmpty() || state.value.enCours) return
        state.update { it.copy(enCours = true, erreur = null) }
        screenModelScope.launch {
            try {
                val id = state.value.conversationId ?: poster("/api/v1/assistant/conversations", buildJsonObject { })
                    .jsonObject.getValue("id").jsonPrimitive.content
                state.update { it.copy(conversationId = id) }
                val corps = buildJsonObject { put("contenu", contenu); put("mode", state.value.mode.cle) }
                val reponse = poster("/api/v1/assistant/conversations/$id/messages", corps).jsonObject
                val nouveaux = listOf("message", "assistantMessage").mapNotNull { cle ->
                    reponse[cle]?.let { JsonCodec.decodeFromElement(MessageConversation.serializer(), it) }
                }
                state.update { it.copy(conversationId = id, messages = it.messages + nouveaux, enCours = false) }
            } catch (e: Exception) {
                state.update { it.copy(enCours = false, erreur = "Message non envoyé. Réessayez.") }
            }
        }
    }

    private suspend fun poster(chemin: String, corps: JsonObject) = client.post(chemin) { setBody(corps) }.let { response ->
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        JsonCodec.normalize(JsonCodec.parse(text), true)
    }
}
