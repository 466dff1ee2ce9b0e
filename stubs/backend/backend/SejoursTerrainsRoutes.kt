package backend

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Immobilier short stays, providers, simulators and land (/api/v1/immobilier…), part P13, in
 * memory. The provider directory is catalogue data, seeded below; it is filtered by type, region
 * and text (name, description), and a review (note 1–5) is stored and moves the provider's mean.
 */
class SejoursTerrainsRoutes(private val auth: AuthRoutes) : RouteTable {
    private class Prestataire(val id: String, val nom: String, val type: String, val region: String, val telephone: String, val description: String) {
        val avis = mutableListOf<JsonObject>()
    }

    /** The directory's catalogue (data a user can't create through the app). */
    private val prestataires = listOf(
        Prestataire("pr-1", "Cabinet Diallo Géomètres", "geometre", "Conakry", "+224620000001", "Bornage et plans de lotissement."),
        Prestataire("pr-2", "Étude Maître Camara", "notaire", "Conakry", "+224620000002", "Actes de vente et baux."),
        Prestataire("pr-3", "Bah Rénovation", "artisan", "Kindia", "+224620000003", "Maçonnerie, plomberie, peinture."),
    ).associateBy { it.id }

    private fun json(p: Prestataire) = buildJsonObject {
        put("id", p.id); put("nom", p.nom); put("type_prestataire", p.type); put("region", p.region)
        put("telephone", p.telephone); put("description", p.description); put("nombre_avis", p.avis.size)
        if (p.avis.isNotEmpty()) put("note_moyenne", p.avis.map { it["note"]!!.jsonPrimitive.intOrNull!! }.average())
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/immobilier/prestataires") { call ->
            auth.userOf(call)
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
            val texte = call.query("search")?.trim()
            val trouves = prestataires.values.filter { p ->
                call.query("type_prestataire").let { it == null || p.type == it } &&
                    call.query("region").let { it == null || p.region.equals(it, ignoreCase = true) } &&
                    (texte == null || p.nom.contains(texte, true) || p.description.contains(texte, true))
            }.take(limit)
            ok(buildJsonArray { trouves.forEach { add(json(it)) } })
        },
        Route("POST", "/api/v1/immobilier/prestataires/{id}/avis") { call ->
            auth.userOf(call)
            val p = prestataires[call.params["id"]] ?: throw Refusal(404, "Prestataire introuvable.", "PRESTATAIRE_INTROUVABLE")
            val note = call.body["note"]?.jsonPrimitive?.intOrNull
            if (note == null || note !in 1..5) throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            val avis = JsonObject(call.body + mapOf(
                "id" to JsonPrimitive(UUID.randomUUID().toString()),
                "created_at" to JsonPrimitive(Instant.now().toString()),
            ))
            p.avis += avis
            ok(avis)
        },
    )
}
