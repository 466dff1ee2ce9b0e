/*
 * Backend stand-in, part P05 (missions): the calls of the missions home. Missions and offers are
 * stored as posted and listed back (a missions page in the envelope with its page fields; offers
 * and providers as lists, filtered by the query the app sends). Categories are catalogue data,
 * seeded below.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class MissionsRoutes(private val auth: AuthRoutes) : RouteTable {
    /** The service categories (catalogue data). */
    private val categories = listOf(
        "menage" to "Ménage", "plomberie" to "Plomberie", "electricite" to "Électricité",
        "informatique" to "Informatique", "livraison" to "Livraison",
    )
    val missions = mutableListOf<JsonObject>()
    val offres = mutableListOf<JsonObject>()
    val prestataires = mutableListOf<JsonObject>()

    /** POST /missions: a mission the user commissions, open until an agent takes it. */
    fun createMission(userId: String, titre: String, categorie: String?, budget: Long): JsonObject = buildJsonObject {
        put("id", UUID.randomUUID().toString()); put("titre", titre); put("categorie", categorie)
        put("budget", budget); put("statut", "ouverte"); put("createur_id", userId)
    }.also { missions += it }

    /** POST /missions/offres: an offer published by [userId], open to applications. */
    fun publishOffre(userId: String, body: JsonObject): JsonObject = JsonObject(
        body + buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("statut", "ouverte"); put("auteur_id", userId)
        },
    ).also { offres += it }

    /** POST /missions/prestataire/inscription: the user's provider profile. */
    fun registerPrestataire(userId: String, nom: String, body: JsonObject): JsonObject {
        if (prestataires.any { it.text("user_id") == userId }) throw Refusal(409, "Vous êtes déjà prestataire.", "DEJA_PRESTATAIRE")
        return JsonObject(body + buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("user_id", userId); put("nom_professionnel", nom)
            put("disponible", true); put("note_moyenne", 0.0); put("nombre_avis", 0)
        }).also { prestataires += it }
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/missions") { call ->
            val user = auth.userOf(call)
            val page = missions.filter { m ->
                call.params["statut"].let { it == null || it == m.text("statut") } &&
                    call.params["categorie"].let { it == null || it == m.text("categorie") } &&
                    (call.params["mine"] != "true" || m.text("createur_id") == user.id)
            }
            Reply(200, buildJsonObject {
                put("succes", true); put("donnees", JsonArray(page)); put("total", page.size)
                put("page", 1); put("parPage", 20); put("totalPages", 1)
            })
        },
        Route("POST", "/api/v1/missions") { call ->
            val user = auth.userOf(call)
            val budget = (call.field("budget") ?: call.field("montant"))?.toLongOrNull()?.takeIf { it > 0 }
                ?: throw Refusal(400, "Budget invalide.", "MONTANT_INVALIDE")
            ok(createMission(user.id, call.field("titre") ?: call.required("objet"), call.field("categorie"), budget))
        },
        Route("GET", "/api/v1/missions/categories") { call ->
            auth.userOf(call)
            ok(JsonArray(categories.map { (id, nom) -> buildJsonObject { put("id", id); put("nom", nom) } }))
        },
        Route("GET", "/api/v1/missions/offres") { call ->
            auth.userOf(call)
            ok(JsonArray(offres.filter { o ->
                listOf("statut", "categorie_id", "type", "region").all { k -> call.params[k].let { it == null || it == o.text(k) } }
            }))
        },
        Route("POST", "/api/v1/missions/offres") { call ->
            val user = auth.userOf(call)
            call.required("titre")
            ok(publishOffre(user.id, call.body))
        },
        Route("GET", "/api/v1/missions/prestataires") { call ->
            auth.userOf(call)
            ok(JsonArray(prestataires.filter { p ->
                call.params["disponible"].let { it == null || it == p.text("disponible") } &&
                    call.params["region"].let { it == null || it == p.text("region") }
            }))
        },
        Route("POST", "/api/v1/missions/prestataire/inscription") { call ->
            val user = auth.userOf(call)
            ok(registerPrestataire(user.id, call.required("nom_professionnel"), call.body))
        },
    )

    private fun JsonObject.text(key: String): String? = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.content
}
