package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.util.UUID
import kotlin.math.ceil

/**
 * Parcel logistics, `/api/v1/logistics`: travellers publish expeditions towards
 * Conakry; a parcel declared in an open expedition gets a tracking code and its price from its
 * corridor's tariff (GNF per kg, one kg at least), takes capacity from the expedition, and, paid
 * by the sender, is paid from the sender's wallet when the balance covers it (the balances of [WalletRoutes]).
 * Its status advances to livre when the carrier gives the recipient's SMS code, or it is
 * cancelled, a paid one refunded; each step is kept in its tracking history. "My parcels" are
 * those a user sends, carries or receives.
 */
class LogisticsRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    class Expedition(
        val id: String, val voyageurId: String, val voyageurTelephone: String, val villeDepart: String, val dateDepart: String,
        val dateArrivee: String?, val capaciteKg: Double, val prixParKg: Long, val description: String?,
    ) {
        var restanteKg = capaciteKg
        var nombreColis = 0
        var statut = "ouverte"
        var transporteurId: String? = null
    }

    class Colis(val id: String, val code: String, val expedition: Expedition, val expediteurId: String, val body: JsonObject, val poidsKg: Double, val prix: Long, val avance: Boolean) {
        var statut = "cree"
        val suivi = mutableListOf<JsonObject>()
        val paiements = mutableListOf<JsonObject>()
        val createdAt: String = Instant.now().toString()
        /** The code the recipient gets by SMS and gives at the hand-over. */
        val otp = (100_000..999_999).random().toString()
    }

    // Seeded data: the tariff of each corridor to Conakry, GNF per kg by departure city.
    val tarifs = mapOf("Kindia" to 4_000L, "Mamou" to 6_000L, "Labé" to 8_000L, "Kankan" to 10_000L, "Boké" to 6_000L, "N'Zérékoré" to 12_000L)

    val expeditions = mutableListOf<Expedition>()
    val colis = mutableListOf<Colis>()
    /** Relay agents' registrations, pending review. */
    val agents = mutableListOf<JsonObject>()

    override fun routes() = listOf(
        Route("GET", "/api/v1/logistics/tarifs") { call ->
            auth.userOf(call)
            ok(buildJsonObject { putJsonObject("prix_par_kg") { tarifs.forEach { (ville, prix) -> put(ville, prix) } } })
        },
        Route("GET", "/api/v1/logistics/expeditions") { call ->
            auth.userOf(call)
            val found = expeditions.filter { e ->
                call.query("ville_depart")?.let { e.villeDepart.equals(it, true) } != false &&
                    call.query("date_min")?.let { e.dateDepart >= it } != false &&
                    call.query("date_max")?.let { e.dateDepart <= it } != false &&
                    call.query("capacite_min")?.toDoubleOrNull()?.let { e.restanteKg >= it } != false
            }
            ok(JsonArray(found.map { json(it) }))
        },
        Route("POST", "/api/v1/logistics/expeditions") { call ->
            val user = auth.userOf(call)
            val capacite = call.required("capacite_kg").toDoubleOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Capacité invalide.", "CAPACITE_INVALIDE")
            val e = Expedition(
                UUID.randomUUID().toString(), user.id, user.telephone, call.required("ville_depart"), call.required("date_depart"),
                call.field("date_arrivee_estimee")?.ifBlank { null }, capacite, call.field("prix_par_kg")?.toLongOrNull() ?: 0, call.field("description")?.ifBlank { null },
            )
            expeditions += e
            ok(json(e))
        },
        Route("POST", "/api/v1/logistics/expeditions/{id}/transporteur") { call ->
            auth.userOf(call)
            val e = expeditions.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Expédition introuvable.", "EXPEDITION_INCONNUE")
            e.transporteurId = call.required("transporteur_id")
            ok(json(e))
        },
        Route("POST", "/api/v1/logistics/colis") { call ->
            val user = auth.userOf(call)
            val e = expeditions.firstOrNull { it.id == call.required("expedition_id") } ?: throw Refusal(404, "Expédition introuvable.", "EXPEDITION_INCONNUE")
            call.required("destinataire_nom")
            val poids = call.field("poids_kg")?.toDoubleOrNull()?.takeIf { it >= 0 } ?: throw Refusal(400, "Poids invalide.", "POIDS_INVALIDE")
            if (e.statut != "ouverte") throw Refusal(409, "Cette expédition ne prend plus de colis.", "EXPEDITION_FERMEE")
            if (poids > e.restanteKg) throw Refusal(409, "Capacité restante insuffisante.", "CAPACITE_INSUFFISANTE")
            val tarif = tarifs[e.villeDepart] ?: throw Refusal(400, "Corridor non desservi.", "CORRIDOR_INCONNU")
            val c = Colis(UUID.randomUUID().toString(), "MWB-" + UUID.randomUUID().toString().replace("-", "").take(6).uppercase(), e, user.id, call.body,
                poids, ceil(maxOf(poids, 1.0)).toLong() * tarif, call.field("payeur") != "destinataire")
            e.restanteKg -= poids
            e.nombreColis++
            if (e.restanteKg <= 0) e.statut = "complete"
            colis += c
            etape(c, "cree", e.villeDepart, null)
            if (c.avance) payer(c)
            ok(json(c))
        },
        Route("POST", "/api/v1/logistics/agents/inscription") { call ->
            val user = auth.userOf(call)
            val telephone = call.required("telephone")
            if (agents.any { it["telephone"]?.jsonPrimitive?.content == telephone }) throw Refusal(409, "Ce numéro est déjà inscrit comme agent.", "AGENT_EXISTANT")
            val agent = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("utilisateur_id", user.id); put("nom", call.required("nom")); put("telephone", telephone)
                put("ville", call.required("ville")); put("zone", call.field("zone")); put("type", call.field("type")); put("statut", "en_attente")
            }
            agents += agent
            ok(agent)
        },
        Route("GET", "/api/v1/logistics/mes-colis") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(colis.filter { it.expediteurId == user.id || it.expedition.voyageurId == user.id || it.texte("destinataire_telephone") == user.telephone }.asReversed().map { json(it) }))
        },
        Route("GET", "/api/v1/logistics/colis/{id}") { call -> auth.userOf(call); ok(json(colis(call))) },
        Route("GET", "/api/v1/logistics/colis/{id}/tracking") { call -> auth.userOf(call); ok(JsonArray(colis(call).suivi)) },
        Route("GET", "/api/v1/logistics/paiements/colis/{id}") { call -> auth.userOf(call); ok(JsonArray(colis(call).paiements)) },
        // A payment asked again by the sender: the waiting one gives way to a new try on the wallet.
        Route("POST", "/api/v1/logistics/paiements/colis/{id}") { call ->
            val user = auth.userOf(call)
            val c = colis(call)
            if (c.expediteurId != user.id) throw Refusal(403, "Seul l'expéditeur règle ce colis.", "NON_EXPEDITEUR")
            if (c.statut !in setOf("cree", "en_attente_paiement")) throw Refusal(409, "Le colis est ${c.statut} : rien à régler.", "STATUT_INVALIDE")
            c.paiements.removeAll { it["statut"]?.jsonPrimitive?.content == "en_attente" }
            payer(c)
            ok(JsonArray(c.paiements))
        },
        Route("PATCH", "/api/v1/logistics/colis/{id}/statut") { call ->
            auth.userOf(call)
            val c = colis(call)
            val cible = call.required("statut")
            val depuis = mapOf("annule" to setOf("cree", "en_attente_paiement", "paye"), "en_transit" to setOf("cree", "paye"), "livre" to setOf("cree", "paye", "en_transit"))[cible]
                ?: throw Refusal(400, "Statut inconnu.", "STATUT_INVALIDE")
            if (c.statut !in depuis) throw Refusal(409, "Le colis est ${c.statut} : passage à $cible impossible.", "STATUT_INVALIDE")
            if (cible == "livre" && call.field("code_otp") != c.otp) throw Refusal(403, "Code OTP incorrect.", "OTP_INCORRECT")
            if (cible == "annule") {
                c.expedition.restanteKg += c.poidsKg
                c.expedition.nombreColis--
                if (c.expedition.statut == "complete") c.expedition.statut = "ouverte"
                c.paiements.replaceAll { p ->
                    if (p["statut"]?.jsonPrimitive?.content == "valide") {
                        wallet.soldes[c.expediteurId] = (wallet.soldes[c.expediteurId] ?: 0) + c.prix
                        wallet.operations += WalletRoutes.Operation(UUID.randomUUID().toString(), "remboursement", c.prix, "Colis ${c.code} annulé", null, c.expediteurId)
                        JsonObject(p + ("statut" to JsonPrimitive("rembourse")))
                    } else JsonObject(p + ("statut" to JsonPrimitive("annule")))
                }
            }
            etape(c, cible, call.field("lieu")?.ifBlank { null }, call.field("note")?.ifBlank { null })
            ok(json(c))
        },
    )

    /** Pays [c] from the sender's wallet when the balance covers it; else the payment waits. */
    private fun payer(c: Colis) {
        val solde = wallet.soldes[c.expediteurId] ?: 0
        val paye = solde >= c.prix
        if (paye) {
            wallet.soldes[c.expediteurId] = solde - c.prix
            wallet.operations += WalletRoutes.Operation(UUID.randomUUID().toString(), "paiement", c.prix, "Colis ${c.code}", c.expediteurId, null)
        }
        c.paiements += buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("colis_id", c.id); put("methode", "wallet"); put("montant", c.prix)
            put("statut", if (paye) "valide" else "en_attente"); put("created_at", Instant.now().toString())
        }
        etape(c, if (paye) "paye" else "en_attente_paiement", null, null)
    }

    private fun etape(c: Colis, statut: String, lieu: String?, note: String?) {
        c.statut = statut
        c.suivi += buildJsonObject { put("statut", statut); put("lieu", lieu); put("note", note); put("created_at", Instant.now().toString()) }
    }

    private fun colis(call: Call) = colis.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Colis introuvable.", "COLIS_INCONNU")

    private fun json(e: Expedition) = buildJsonObject {
        put("id", e.id); put("voyageur_id", e.voyageurId); put("voyageur_telephone", e.voyageurTelephone)
        put("ville_depart", e.villeDepart); put("ville_arrivee", "Conakry"); put("date_depart", e.dateDepart); put("date_arrivee_estimee", e.dateArrivee)
        put("capacite_kg", e.capaciteKg); put("capacite_restante_kg", e.restanteKg); put("prix_par_kg", e.prixParKg)
        put("description", e.description); put("statut", e.statut); put("nombre_colis", e.nombreColis)
        put("transporteur_id", e.transporteurId)
    }

    private fun json(c: Colis) = buildJsonObject {
        listOf("expediteur_nom", "expediteur_telephone", "destinataire_nom", "destinataire_telephone", "destinataire_ville", "description").forEach { put(it, c.texte(it)) }
        put("id", c.id); put("code_colis", c.code); put("expedition_id", c.expedition.id); put("expediteur_ville", c.expedition.villeDepart)
        put("poids_kg", c.poidsKg); put("valeur_declaree", c.texte("valeur_declaree").toLongOrNull()); put("prix_transport", c.prix); put("prix_total", c.prix)
        put("paiement_obligatoire_avance", c.avance); put("paiement_valide", c.paiements.any { it["statut"]?.jsonPrimitive?.content == "valide" })
        put("statut", c.statut); put("ville_depart", c.expedition.villeDepart); put("date_depart", c.expedition.dateDepart); put("created_at", c.createdAt)
    }

    private fun Colis.texte(name: String) = body[name]?.jsonPrimitive?.contentOrNull.orEmpty()
}
