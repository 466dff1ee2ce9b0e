package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID

/**
 * Express deliveries, `/api/v1/express/livraisons`: a course asked with its pick-up and
 * drop-off places and the PIN is paid from the sender's wallet at the city tariff; the sender lists
 * his deliveries, follows one, cancels it (refunded) while no courier took it, gives the courier's withdrawal code when the
 * parcel waits at a relay, and confirms its reception once delivered. Couriers have no app here:
 * [avancer] moves a delivery as a courier would.
 */
class ExpressRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    class Livraison(val id: String, val expediteurId: String, val depart: String, val arrivee: String, val montant: Long, val codeRetrait: String) {
        var statut = "en_attente"
        val createdAt: String = Instant.now().toString()
    }

    /** The price of a course in the city, in GNF. */
    val tarifCourse = 15_000L
    val livraisons = mutableListOf<Livraison>()

    /** A courier's step: [statut] becomes the delivery's status. */
    fun avancer(id: String, statut: String) { livraisons.single { it.id == id }.statut = statut }

    override fun routes() = listOf(
        Route("POST", "/api/v1/express/livraisons") { call ->
            val user = auth.userOf(call)
            val depart = call.required("depart")
            val arrivee = call.required("arrivee")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val solde = wallet.soldes[user.id] ?: 0
            if (solde < tarifCourse) throw Refusal(402, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            wallet.soldes[user.id] = solde - tarifCourse
            val l = Livraison(UUID.randomUUID().toString(), user.id, depart, arrivee, tarifCourse, (SecureRandom().nextInt(900_000) + 100_000).toString())
            livraisons += l
            ok(json(l))
        },
        Route("GET", "/api/v1/express/livraisons") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(livraisons.filter { it.expediteurId == user.id }.reversed().map(::json)))
        },
        Route("GET", "/api/v1/express/livraisons/{id}") { call -> ok(json(mine(call))) },
        Route("POST", "/api/v1/express/livraisons/{id}/annuler") { call ->
            val l = mine(call)
            if (l.statut != "en_attente") throw Refusal(409, "Un coursier a déjà pris la livraison.", "LIVRAISON_EN_COURS")
            l.statut = "annulee"
            wallet.soldes[l.expediteurId] = (wallet.soldes[l.expediteurId] ?: 0) + l.montant
            ok(json(l))
        },
        Route("POST", "/api/v1/express/livraisons/{id}/retrait-relais") { call ->
            val l = mine(call)
            if (l.statut != "en_relais") throw Refusal(409, "Le colis n'est pas au point relais.", "PAS_EN_RELAIS")
            if (call.required("code") != l.codeRetrait) throw Refusal(400, "Code de retrait incorrect.", "CODE_INCORRECT")
            l.statut = "en_livraison"
            ok(json(l))
        },
        Route("POST", "/api/v1/express/livraisons/{id}/confirmer") { call ->
            val l = mine(call)
            if (l.statut != "livree") throw Refusal(409, "La livraison n'est pas encore livrée.", "PAS_LIVREE")
            l.statut = "confirmee"
            ok(json(l))
        },
    )

    private fun mine(call: Call): Livraison {
        val user = auth.userOf(call)
        return livraisons.firstOrNull { it.id == call.params["id"] && it.expediteurId == user.id }
            ?: throw Refusal(404, "Livraison introuvable.", "LIVRAISON_INTROUVABLE")
    }

    private fun json(l: Livraison) = buildJsonObject {
        put("id", l.id); put("statut", l.statut); put("adresseEnlevement", l.depart); put("adresseLivraison", l.arrivee)
        put("montant", l.montant); put("devise", "GNF"); put("createdAt", l.createdAt)
        put("codeConfirmation", l.codeRetrait)
    }
}
