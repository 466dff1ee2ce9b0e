package backend

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The assistant's conversations: a conversation per POST, its messages stored in order.
 * The language model that answers on the real server can't be had; this stand-in's answer only
 * says what it received (the question and its place in the conversation).
 */
class AssistantRoutes(private val auth: AuthRoutes) : RouteTable {
    class Message(val role: String, val contenu: String, val createdAt: String = Instant.now().toString())

    /** Conversation id → (owner account id, messages). */
    val conversations = linkedMapOf<String, Pair<String, MutableList<Message>>>()

    /** What the server's model did for an account: a search or a proposed action, and its tool calls' outcomes. */
    class Activite(val type: String, val label: String, val etats: List<String>, val cree: String = Instant.now().toString())

    /** Account id → its activity, set as the model would when it acts ([noter]). */
    val activites = mutableMapOf<String, MutableList<Activite>>()

    fun noter(userId: String, activite: Activite) { activites.getOrPut(userId) { mutableListOf() } += activite }

    private fun json(m: Message) = buildJsonObject { put("role", m.role); put("contenu", m.contenu); put("createdAt", m.createdAt) }

    override fun routes() = listOf(
        Route("POST", "/api/v1/assistant/conversations") { call ->
            val me = auth.userOf(call)
            val id = UUID.randomUUID().toString()
            conversations[id] = me.id to mutableListOf()
            ok(buildJsonObject { put("id", id) })
        },
        Route("GET", "/api/v1/assistant/conversations") { call ->
            val me = auth.userOf(call)
            ok(JsonArray(conversations.filterValues { it.first == me.id }.map { (id, c) ->
                buildJsonObject { put("id", id); put("messages", c.second.size); c.second.lastOrNull()?.let { put("dernier_message", it.contenu) } }
            }))
        },
        Route("GET", "/api/v1/assistant/activite") { call ->
            val me = auth.userOf(call)
            val mine = activites[me.id].orEmpty()
            val today = Instant.now().toString().take(10)
            val demandes = conversations.values.filter { it.first == me.id }
                .sumOf { c -> c.second.count { it.role == "user" && it.createdAt.startsWith(today) } }
            ok(buildJsonObject {
                putJsonObject("stats") {
                    put("nbDemandesAjd", demandes)
                    put("nbActivitesActives", mine.sumOf { a -> a.etats.count { it == "A_CONFIRMER" } })
                }
                put("actions", JsonArray(mine.reversed().map { a ->
                    buildJsonObject {
                        put("typeAction", a.type); put("label", a.label); put("cree", a.cree)
                        put("appelsOutils", JsonArray(a.etats.map { buildJsonObject { put("etat", it) } }))
                    }
                }))
            })
        },
        Route("POST", "/api/v1/assistant/conversations/{id}/messages") { call ->
            val me = auth.userOf(call)
            val conv = conversations[call.params["id"]]?.takeIf { it.first == me.id }
                ?: throw Refusal(404, "Conversation introuvable.", "INTROUVABLE")
            val question = Message("user", call.required("contenu"))
            val reponse = Message("assistant", "Question ${conv.second.size / 2 + 1} reçue : « ${question.contenu} ».")
            conv.second += question
            conv.second += reponse
            ok(buildJsonObject { put("message", json(question)); put("assistantMessage", json(reponse)) })
        },
    )
}
