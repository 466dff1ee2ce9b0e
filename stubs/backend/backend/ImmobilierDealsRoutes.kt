package backend

import java.time.YearMonth
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Immobilier deals and leases (/api/v1/immobilier…, part P12), in memory, beside [ImmobilierRoutes]
 * whose listings it reads. Rental applications: each candidate lists their own. Leases: this month's
 * rent as tenant or landlord sees it; the tenant pays it from the wallet with the PIN, once a
 * month, the landlord receiving it less the commission when the lease puts it on them. Incidents:
 * either party reports one on the lease and both list them; the landlord moves its status and
 * assigns a provider.
 */
class ImmobilierDealsRoutes(
    private val auth: AuthRoutes,
    private val immobilier: ImmobilierRoutes,
    private val wallet: WalletRoutes,
) : RouteTable {
    /** Rental applications by id (snake_case keys, as the app's `CandidatureLocation` reads them). */
    val candidatures = linkedMapOf<String, JsonObject>()

    /** Leases by id: `locataire_id`, `proprietaire_id`, `loyer_mensuel`, `statut`, `commission`, `commission_payee_par`. */
    val baux = linkedMapOf<String, JsonObject>()

    /** Rent payments by "bail id/month". */
    val loyersPayes = linkedMapOf<String, JsonObject>()

    /** Lease incidents by id. */
    val incidents = linkedMapOf<String, JsonObject>()

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.content
    private fun JsonObject.long(key: String) = str(key)?.toDoubleOrNull()?.toLong() ?: 0L

    /** The lease of [call]'s id, when the caller is its tenant or landlord; 404 otherwise. */
    private fun monBail(call: Call): JsonObject {
        val user = auth.userOf(call).id
        return baux[call.params["id"]]?.takeIf { it.str("locataire_id") == user || it.str("proprietaire_id") == user }
            ?: throw Refusal(404, "Bail introuvable.", "BAIL_INTROUVABLE")
    }

    /** The incident of [call]'s id, when the caller is its lease's landlord. */
    private fun incidentDuBailleur(call: Call): JsonObject {
        val incident = incidents[call.params["id"]] ?: throw Refusal(404, "Incident introuvable.", "INCIDENT_INTROUVABLE")
        if (baux[incident.str("bail_id")]?.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Réservé au bailleur.", "NON_BAILLEUR")
        return incident
    }

    private fun saveIncident(incident: JsonObject, vararg changes: Pair<String, String?>): Reply {
        val updated = JsonObject(incident + changes.map { (k, v) -> k to JsonPrimitive(v) })
        incidents[updated.str("id")!!] = updated
        return ok(updated)
    }

    /** Amounts of a month's rent: the total the tenant pays and what the landlord receives. */
    private fun montants(bail: JsonObject): Pair<Long, Long> {
        val loyer = bail.long("loyer_mensuel")
        val commission = bail.long("commission")
        return if (bail.str("commission_payee_par") == "bailleur") loyer to loyer - commission else loyer + commission to loyer
    }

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
        Route("GET", "/api/v1/immobilier/baux/{id}/infos-paiement") { call ->
            val user = auth.userOf(call).id
            val bail = monBail(call)
            val mois = YearMonth.now().toString()
            val paye = loyersPayes["${bail.str("id")}/$mois"]
            val (total, net) = montants(bail)
            val solde = wallet.soldes[user] ?: 0
            ok(buildJsonObject {
                put("mois", mois); put("deja_paye", paye != null); put("statut_paiement", paye?.str("statut"))
                put("est_locataire", bail.str("locataire_id") == user); put("est_proprietaire", bail.str("proprietaire_id") == user)
                put("bail_actif", bail.str("statut") == "actif"); put("montant_loyer", bail.long("loyer_mensuel"))
                put("commission", bail.long("commission")); put("commission_payee_par", bail.str("commission_payee_par"))
                put("montant_total", total); put("montant_net_bailleur", net); put("solde_wallet", solde)
                put("solde_suffisant", solde >= total); put("devise", "GNF")
            })
        },
        Route("GET", "/api/v1/immobilier/baux/{id}/incidents") { call ->
            val id = monBail(call).str("id")
            ok(JsonArray(incidents.values.filter { it.str("bail_id") == id }.asReversed()))
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/incidents") { call ->
            val user = auth.userOf(call)
            val bail = monBail(call)
            val id = UUID.randomUUID().toString()
            buildJsonObject {
                put("id", id); put("bail_id", bail.str("id")); put("bien_id", bail.str("bien_id"))
                put("declarant_id", user.id); put("declarant_nom", user.nom); put("declarant_prenom", user.prenom)
                put("type_incident", call.required("type_incident")); put("description", call.required("description"))
                put("detail", call.field("detail")); put("urgence", call.field("urgence") ?: "moyen")
                put("statut", "signale"); put("created_at", java.time.Instant.now().toString())
            }.also { incidents[id] = it }.let(::ok)
        },
        Route("PATCH", "/api/v1/immobilier/incidents/{id}/statut") { call ->
            saveIncident(incidentDuBailleur(call), "statut" to call.required("statut"))
        },
        Route("PUT", "/api/v1/immobilier/incidents/{id}/prestataire") { call ->
            val incident = incidentDuBailleur(call)
            val prestataire = call.required("prestataire_id")
            val compte = auth.accounts[prestataire]
            saveIncident(incident, "prestataire_id" to prestataire, "prestataire_nom" to compte?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") },
                "prestataire_telephone" to compte?.telephone, "statut" to "en_cours")
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/payer") { call ->
            val user = auth.userOf(call)
            val bail = monBail(call)
            if (bail.str("locataire_id") != user.id) throw Refusal(403, "Seul le locataire paie le loyer.", "NON_LOCATAIRE")
            if (bail.str("statut") != "actif") throw Refusal(409, "Le bail n'est pas actif.", "BAIL_INACTIF")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val mois = YearMonth.now().toString()
            val cle = "${bail.str("id")}/$mois"
            if (cle in loyersPayes) throw Refusal(409, "Le loyer de ce mois est déjà payé.", "DEJA_PAYE")
            val (total, net) = montants(bail)
            wallet.debiter(user.id, bail.str("proprietaire_id")!!, net, total - net, "loyer", "Loyer $mois")
            buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("bail_id", bail.str("id")); put("mois", mois)
                put("montant", total); put("statut", "paye")
            }.also { loyersPayes[cle] = it }.let(::ok)
        },
    )
}
