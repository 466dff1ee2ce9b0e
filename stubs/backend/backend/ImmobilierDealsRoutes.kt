package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Immobilier deals and leases (/api/v1/immobilier…, part P12), in memory, beside [ImmobilierRoutes]
 * whose listings it reads. Rental applications: each candidate lists their own.
 */
class ImmobilierDealsRoutes(private val auth: AuthRoutes, private val immobilier: ImmobilierRoutes) : RouteTable {
    /** Rental applications by id (snake_case keys, as the app's `CandidatureLocation` reads them). */
    val candidatures = linkedMapOf<String, JsonObject>()

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.content

    override fun routes() = listOf(
        Route("GET", "/api/v1/immobilier/mes-candidatures") { call ->
            val id = auth.userOf(call).id
            ok(JsonArray(candidatures.values.filter { it.str("candidat_id") == id }.map { c ->
                // The listing's current title, price and place, as the server joins them.
                val bien = immobilier.biens[c.str("bien_id")] ?: return@map c
                JsonObject(c + listOf("titre" to "bien_titre", "region" to "bien_region", "quartier" to "bien_quartier")
                    .mapNotNull { (from, to) -> bien[from]?.let { to to it } } +
                    ("bien_prix" to JsonPrimitive(bien.str("prix")?.toDoubleOrNull()?.toLong())))
            }.asReversed()))
        },
    )
}
