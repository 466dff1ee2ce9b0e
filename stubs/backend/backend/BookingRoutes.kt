/*
 * Backend stand-in (Réservations): establishments' bookable resources (catalogue data
 * seeded in [ETABLISSEMENTS]), each resource's hourly slots over the next day with the places left
 * (its capacity less the bookings of that slot), booking a slot, and the user's own bookings.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.util.UUID

class BookingRoutes(private val auth: AuthRoutes) : RouteTable {
    class Ressource(val id: String, val libelle: String, val capacite: Int, val prestations: List<String>)

    companion object {
        /** "type/id" of an establishment → its resources. */
        val ETABLISSEMENTS = mapOf(
            "salon/kaloum-coiffure" to listOf(Ressource("fauteuil-1", "Fauteuil 1", 1, listOf("Coupe", "Tresses"))),
            "restaurant/le-niger" to listOf(Ressource("terrasse", "Table terrasse", 2, listOf("Déjeuner")), Ressource("salle", "Salle privée", 1, listOf("Dîner"))),
        )
        private val RESSOURCES = ETABLISSEMENTS.values.flatten().associateBy { it.id }
    }

    /** The bookings: user id and booking. */
    val reservations = mutableListOf<Pair<String, JsonObject>>()

    /** Tomorrow's slots, one an hour from 9:00 to 16:00. */
    private fun slots(): List<String> = (9..16).map { "${LocalDate.now().plusDays(1)}T${"%02d".format(it)}:00" }

    private fun fin(debut: String) = debut.dropLast(5) + "%02d:00".format(debut.takeLast(5).take(2).toInt() + 1)

    private fun restant(r: Ressource, debut: String) =
        r.capacite - reservations.count { (_, b) -> b["ressource_id"].toString().trim('"') == r.id && b["debut"].toString().trim('"') == debut }

    override fun routes() = listOf(
        Route("GET", "/api/v1/booking/etablissements/{type}/{id}/ressources") { call ->
            val ressources = ETABLISSEMENTS["${call.params["type"]}/${call.params["id"]}"] ?: throw Refusal(404, "Établissement introuvable.", "ETABLISSEMENT_INTROUVABLE")
            ok(buildJsonObject {
                put("ressources", JsonArray(ressources.map { buildJsonObject { put("id", it.id); put("libelle", it.libelle); put("capacite", it.capacite) } }))
                put("prestations", JsonArray(ressources.flatMap { it.prestations }.distinct().map { buildJsonObject { put("id", it.lowercase()); put("libelle", it) } }))
            })
        },
        Route("GET", "/api/v1/booking/ressources/{id}/creneaux") { call ->
            val r = RESSOURCES[call.params["id"]] ?: throw Refusal(404, "Ressource introuvable.", "RESSOURCE_INTROUVABLE")
            ok(buildJsonObject { put("creneaux", JsonArray(slots().map { d -> buildJsonObject { put("debut", d); put("fin", fin(d)); put("restant", restant(r, d)) } })) })
        },
        Route("POST", "/api/v1/booking/reservations") { call ->
            val user = auth.userOf(call).id
            val r = RESSOURCES[call.required("ressource_id")] ?: throw Refusal(404, "Ressource introuvable.", "RESSOURCE_INTROUVABLE")
            val debut = call.required("debut").takeIf { it in slots() } ?: throw Refusal(400, "Créneau inconnu.", "CRENEAU_INVALIDE")
            if (restant(r, debut) <= 0) throw Refusal(409, "Ce créneau est complet.", "CRENEAU_COMPLET")
            val booking = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("creneau", "${r.id}@$debut"); put("debut", debut); put("fin", fin(debut))
                put("statut", "confirmee"); put("ressource_id", r.id); put("ressource", r.libelle); put("prestation", r.prestations.first())
            }
            reservations += user to booking
            ok(booking)
        },
        Route("GET", "/api/v1/booking/reservations") { call ->
            val user = auth.userOf(call).id
            ok(JsonArray(reservations.filter { it.first == user }.map { it.second }))
        },
    )
}
