package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

/**
 * Wallet, transfers and QR payments (part P03): one wallet per account, created on first use with a
 * zero balance; every operation is kept in each party's history, and balances move on send, QR
 * payment and top-up. The PIN of a payment is the account's PIN (hashed as [AuthRoutes] keeps it).
 */
class WalletRoutes(private val auth: AuthRoutes) : RouteTable {
    class Operation(
        val id: String,
        val type: String,
        val montant: Long,
        val description: String?,
        val debit: String?,
        val credit: String?,
        val createdAt: String = Instant.now().toString(),
        var statut: String = "complete",
    )

    /** Account id → balance in GNF. */
    val soldes = mutableMapOf<String, Long>()
    val operations = mutableListOf<Operation>()
    /** Issued QR code → (account to pay, fixed amount or null, reason). */
    private val qrCodes = mutableMapOf<String, Triple<String, Long?, String?>>()
    /** Operator top-ups awaiting the user's USSD confirmation: id → (account, amount). */
    private val recharges = mutableMapOf<String, Pair<String, Long>>()

    /** Prepaid top-up codes (sold by agents, not made in the app), each worth its amount once. */
    val vouchers = mutableMapOf("BRV-RECH-5000" to 5_000L, "BRV-RECH-20000" to 20_000L)

    /** Account id → its address book, as JSON entries (newest last). */
    private val carnets = mutableMapOf<String, MutableList<JsonObject>>()

    /** Fee of a transfer: 1 %, at least 100 GNF. */
    fun frais(montant: Long): Long = maxOf(100, montant / 100)

    /** Credits [accountId] with [montant] as a deposit, as an agent would. */
    fun deposer(accountId: String, montant: Long) {
        soldes[accountId] = solde(accountId) + montant
        operations += Operation(UUID.randomUUID().toString(), "depot", montant, "Dépôt agent", null, accountId)
    }

    private fun solde(id: String) = soldes.getOrPut(id) { 0 }

    private fun checkPin(account: AuthRoutes.Account, pin: String?) {
        if (pin.isNullOrBlank()) throw Refusal(400, "Code PIN requis.", "PIN_REQUIS")
        val hash = MessageDigest.getInstance("SHA-256").digest(pin.encodeToByteArray()).joinToString("") { "%02x".format(it) }
        if (account.pinHash == null || account.pinHash != hash) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
    }

    private fun debiter(from: String, to: String, montant: Long, frais: Long, type: String, description: String?): Operation {
        if (montant <= 0) throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
        if (solde(from) < montant + frais) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
        soldes[from] = solde(from) - montant - frais
        soldes[to] = solde(to) + montant
        return Operation(UUID.randomUUID().toString(), type, montant, description, from, to).also { operations += it }
    }

    private fun json(op: Operation, viewer: String) = buildJsonObject {
        put("id", op.id)
        put("type", op.type)
        put("montant", op.montant)
        put("statut", op.statut)
        op.description?.let { put("description", it) }
        put("createdAt", op.createdAt)
        put("entrant", op.credit == viewer)
    }

    private fun historique(id: String) = operations.filter { it.debit == id || it.credit == id }.asReversed()

    override fun routes() = listOf(
        Route("GET", "/api/v1/wallet") { call ->
            val me = auth.userOf(call)
            ok(buildJsonObject { put("id", me.id); put("solde", solde(me.id)); put("devise", "GNF") })
        },
        Route("GET", "/api/v1/wallet/transactions") { call ->
            val me = auth.userOf(call)
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val all = historique(me.id)
            val pages = maxOf(1, (all.size + limit - 1) / limit)
            Reply(200, buildJsonObject {
                put("succes", true)
                put("donnees", JsonArray(all.drop((page - 1) * limit).take(limit).map { json(it, me.id) }))
                put("total", all.size)
                put("page", page)
                put("totalPages", pages)
            })
        },
        Route("GET", "/api/v1/wallet/transactions/{id}") { call ->
            val me = auth.userOf(call)
            val op = historique(me.id).firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Opération introuvable.", "INTROUVABLE")
            ok(json(op, me.id))
        },
        Route("GET", "/api/v1/wallet/send/frais") { call ->
            auth.userOf(call)
            val montant = call.query("montant")?.toLongOrNull() ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            ok(buildJsonObject { put("montant", montant); put("frais", frais(montant)); put("total", montant + frais(montant)) })
        },
        Route("POST", "/api/v1/wallet/send") { call ->
            val me = auth.userOf(call)
            checkPin(me, call.field("pin"))
            val mid = call.field("mid")
            val telephone = call.field("telephone") ?: call.field("destinataireTelephone")
            val to = auth.accounts.values.firstOrNull { (telephone != null && it.telephone == telephone) || (mid != null && midOf(it) == mid) }
                ?: throw Refusal(404, "Destinataire inconnu.", "DESTINATAIRE_INCONNU")
            if (to.id == me.id) throw Refusal(400, "Envoi à soi-même impossible.", "MEME_COMPTE")
            val montant = call.required("montant").toLongOrNull() ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            ok(json(debiter(me.id, to.id, montant, frais(montant), "transfert", call.field("description")), me.id))
        },
        Route("GET", "/api/v1/wallet/contacts") { call -> ok(JsonArray(carnets[auth.userOf(call).id].orEmpty())) },
        Route("POST", "/api/v1/wallet/contacts") { call ->
            val me = auth.userOf(call)
            val telephone = call.field("telephone")
            val mid = call.field("mid")
            if ((telephone == null) == (mid == null)) throw Refusal(400, "Un téléphone ou un MID.", "CHAMP_MANQUANT")
            val compte = auth.accounts.values.firstOrNull { it.telephone == telephone || (mid != null && midOf(it) == mid) }
            val entree = buildJsonObject {
                put("id", UUID.randomUUID().toString())
                put("canal", if (mid != null) "mid" else "telephone")
                put("destination", mid ?: telephone)
                call.field("libelle")?.let { put("libelle", it) }
                compte?.prenom?.let { put("prenom", it) }
                compte?.nom?.let { put("nom", it) }
                telephone?.let { put("telephone", it) }
                mid?.let { put("mid", it) }
                put("etat", if (compte != null) "actif" else "inconnu")
            }
            carnets.getOrPut(me.id) { mutableListOf() } += entree
            ok(entree)
        },
        Route("POST", "/api/v1/qr/generate/profil") { call ->
            val me = auth.userOf(call)
            val code = "BRV-" + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
            qrCodes[code] = Triple(me.id, null, null)
            ok(buildJsonObject { put("qrCode", code); put("mid", midOf(me)) })
        },
        Route("POST", "/api/v1/qr/generate/paiement-marchand") { call ->
            val me = auth.userOf(call)
            val montant = call.required("montant").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val code = "BRV-" + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
            qrCodes[code] = Triple(me.id, montant, call.field("motif"))
            ok(buildJsonObject { put("qrCode", code); put("montant", montant) })
        },
        Route("POST", "/api/v1/qr/scan") { call ->
            auth.userOf(call)
            val (owner, montant, motif) = qrCodes[call.required("qrCode")] ?: throw Refusal(404, "QR code inconnu.", "QR_INCONNU")
            val account = auth.accounts.getValue(owner)
            ok(buildJsonObject {
                put("qrCode", call.required("qrCode"))
                put("beneficiaire", listOfNotNull(account.prenom, account.nom).joinToString(" ").ifBlank { account.telephone })
                montant?.let { put("montant", it) }
                motif?.let { put("motif", it) }
            })
        },
        Route("POST", "/api/v1/qr/pay") { call ->
            val me = auth.userOf(call)
            checkPin(me, call.field("pin"))
            val code = call.required("qrCode")
            val (owner, fixe, motif) = qrCodes[code] ?: throw Refusal(404, "QR code inconnu.", "QR_INCONNU")
            val montant = fixe ?: call.field("montant")?.toLongOrNull() ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val op = debiter(me.id, owner, montant, 0, "paiement", motif ?: "Paiement QR")
            ok(buildJsonObject { put("transactionId", op.id); put("montant", montant); put("nouveauSolde", solde(me.id)) })
        },
        Route("POST", "/api/v1/money/recharge/initiate") { call ->
            val me = auth.userOf(call)
            val montant = call.required("montant").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val operateur = call.required("operateur")
            if (operateur !in PASSERELLES) throw Refusal(400, "Opérateur inconnu.", "OPERATEUR_INCONNU")
            val id = UUID.randomUUID().toString()
            recharges[id] = me.id to montant
            ok(buildJsonObject {
                put("id", id); put("montant", montant); put("statut", "pending")
                put("gateway_phone", PASSERELLES.getValue(operateur))
                put("expires_at", Instant.now().plusSeconds(900).toString())
            })
        },
        Route("GET", "/api/v1/money/recharge/status/{id}") { call ->
            val me = auth.userOf(call)
            val id = call.params.getValue("id")
            val op = operations.firstOrNull { it.id == id && it.credit == me.id }
            val pending = recharges[id]?.takeIf { it.first == me.id }
            if (op == null && pending == null) throw Refusal(404, "Recharge introuvable.", "INTROUVABLE")
            ok(buildJsonObject {
                put("id", id); put("montant", op?.montant ?: pending!!.second)
                put("statut", if (op != null) "credited" else "pending")
            })
        },
        Route("POST", "/api/v1/money/recharge/code") { call ->
            val me = auth.userOf(call)
            val montant = vouchers.remove(call.required("code").trim().uppercase()) ?: throw Refusal(404, "Code de recharge invalide ou déjà utilisé.", "CODE_INVALIDE")
            soldes[me.id] = solde(me.id) + montant
            operations += Operation(UUID.randomUUID().toString(), "recharge", montant, "Code de recharge", null, me.id)
            ok(buildJsonObject { put("montant", montant); put("devise", "GNF"); put("nouveauSolde", solde(me.id)) })
        },
    )

    /** Confirms a pending operator top-up, as the operator's callback does once the USSD is accepted. */
    fun confirmerRecharge(id: String) {
        val (account, montant) = recharges.remove(id) ?: return
        soldes[account] = solde(account) + montant
        operations += Operation(id, "recharge", montant, "Recharge opérateur", null, account)
    }

    private companion object {
        /** Operator code → the gateway number the user deposits to. */
        val PASSERELLES = mapOf("orange_money" to "+224620990001", "mtn_momo" to "+224660990001")
    }

    /** The Brivaro address of an account: derived from its id. */
    fun midOf(a: AuthRoutes.Account) = "MID" + a.id.replace("-", "").take(8).uppercase()
}
