/*
 * Holds notifications in one in-memory list with the newest inserted at the front, so every route
 * filters it to the caller from auth.userOf and pages it by 20, counts the unread ones or marks
 * them read.
 */
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/**
 * Notifications (/api/v1/notifications…): each user's notifications, newest first, 20 a page;
 * the unread count; marking one or all read. Other tables (and tests) post them with [notify].
 */
class NotificationRoutes(private val auth: AuthRoutes) : RouteTable {
    class Note(val id: String, val userId: String, val type: String, val titre: String, val message: String, val lien: String?, val createdAt: String) {
        var lue = false
    }

    private val notes = mutableListOf<Note>()

    fun notify(userId: String, type: String, titre: String, message: String, lien: String? = null): Note =
        Note(UUID.randomUUID().toString(), userId, type, titre, message, lien, Instant.now().toString()).also { notes.add(0, it) }

    private fun mine(call: Call): List<Note> = auth.userOf(call).id.let { id -> notes.filter { it.userId == id } }

    private fun Note.json(): JsonObject = buildJsonObject {
        put("id", id); put("type", type); put("titre", titre); put("message", message)
        put("lue", lue); put("action_url", lien?.let(::JsonPrimitive) ?: kotlinx.serialization.json.JsonNull); put("created_at", createdAt)
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/notifications") { call ->
            val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            ok(buildJsonArray { mine(call).drop((page - 1) * 20).take(20).forEach { add(it.json()) } })
        },
        Route("GET", "/api/v1/notifications/count") { call -> ok(buildJsonObject { put("total", mine(call).count { !it.lue }) }) },
        Route("PATCH", "/api/v1/notifications/read-all") { call -> mine(call).forEach { it.lue = true }; ok(null) },
        Route("PATCH", "/api/v1/notifications/{id}/read") { call ->
            val note = mine(call).firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Notification introuvable.", "INTROUVABLE")
            note.lue = true
            ok(null)
        },
    )
}
