/*
 * Backend stand-in, part P05 (Emploi/ATIS): the talent's profile, passport and skills, and reverse
 * recruitment (the talent's conditions, recruiters' offers that the talent accepts or declines).
 * The profile and passport are the signed-in account's; offers come from recruiters, outside the
 * app ([proposeOffer]).
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class AtisRoutes(private val auth: AuthRoutes) : RouteTable {
    private val conditions = mutableMapOf<String, JsonObject>()
    /** Offer id → (talent id, offer). */
    private val offers = mutableMapOf<String, Pair<String, JsonObject>>()
    private val skills = mutableMapOf<String, MutableList<JsonObject>>()

    /** A recruiter offers [poste] to [talentId]; it waits for the talent's answer. */
    fun proposeOffer(talentId: String, poste: String, salaire: Long): String {
        val id = UUID.randomUUID().toString()
        offers[id] = talentId to buildJsonObject { put("id", id); put("poste", poste); put("salaire", salaire); put("status", "pending") }
        return id
    }

    fun addSkill(talentId: String, nom: String) {
        skills.getOrPut(talentId) { mutableListOf() } += buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("talent_id", talentId); put("skill_id", nom); put("nom", nom)
        }
    }

    private fun reverseOf(talentId: String): JsonObject = buildJsonObject {
        conditions[talentId]?.let { put("conditions", it) }
        put("offers", JsonArray(offers.values.filter { it.first == talentId }.map { it.second }))
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/atis/talent/me") { call ->
            val a = auth.userOf(call)
            ok(buildJsonObject { put("id", a.id); put("prenom", a.prenom); put("nom", a.nom) })
        },
        Route("GET", "/api/v1/atis/talent/me/passport") { call ->
            val a = auth.userOf(call)
            ok(buildJsonObject {
                put("id", "passport-${a.id}"); put("talent_id", a.id); put("passport_number", "TP-" + a.id.take(8).uppercase())
                put("prenom", a.prenom); put("nom", a.nom)
            })
        },
        Route("GET", "/api/v1/atis/talent/me/skills") { call -> ok(JsonArray(skills[auth.userOf(call).id].orEmpty())) },
        Route("GET", "/api/v1/atis/talent/reverse") { call -> ok(reverseOf(auth.userOf(call).id)) },
        Route("POST", "/api/v1/atis/talent/reverse") { call ->
            val id = auth.userOf(call).id
            if ((call.field("salaire_minimum")?.toLongOrNull() ?: 0) < 0) throw Refusal(400, "Salaire minimum invalide.", "MONTANT_INVALIDE")
            conditions[id] = call.body
            ok(buildJsonObject { put("conditions", call.body as JsonElement) })
        },
        Route("PATCH", "/api/v1/atis/talent/reverse/{offerId}") { call ->
            val id = auth.userOf(call).id
            val (talent, offer) = offers[call.params.getValue("offerId")]?.takeIf { it.first == id }
                ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (offer["status"].toString().trim('"') != "pending") throw Refusal(409, "Offre déjà traitée.", "OFFRE_TRAITEE")
            val status = call.required("status").takeIf { it == "accepted" || it == "declined" }
                ?: throw Refusal(400, "Statut invalide.", "STATUT_INVALIDE")
            offers[call.params.getValue("offerId")] = talent to JsonObject(offer + ("status" to kotlinx.serialization.json.JsonPrimitive(status)))
            ok(null)
        },
    )
}
