package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

/**
 * Wallet, transfers and QR payments: one wallet per account, created on first use with a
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
        val frais: Long = 0,
    )

    /** Account id → balance in GNF. */
    val soldes = mutableMapOf<String, Long>()
    val operations = mutableListOf<Operation>()
    /** Disputes opened on escrows, as stored (snake_case fields, `plaignant_id`/`defendeur_id` the parties). */
    val litiges = mutableListOf<JsonObject>()
    /** The disputes' proof photos: id → the photo's bytes. */
    val photosLitiges = mutableMapOf<String, ByteArray>()
    /** Issued QR code → (account to pay, fixed amount or null, reason). */
    private val qrCodes = mutableMapOf<String, Triple<String, Long?, String?>>()
    /** Operator top-ups awaiting the user's USSD confirmation: id → (account, amount). */
    val recharges = mutableMapOf<String, Pair<String, Long>>()

    /** Prepaid top-up codes (sold by agents, not made in the app), each worth its amount once. */
    val vouchers = mutableMapOf("BRV-RECH-5000" to 5_000L, "BRV-RECH-20000" to 20_000L)

    /** Account id → its address book, as JSON entries (newest last). */
    val carnets = mutableMapOf<String, MutableList<JsonObject>>()

    /** Offline settlements taken, by idempotency key, in the order they came (each key once). */
    val reglements = linkedMapOf<String, JsonObject>()

    /** Cashback: account id → points (1 per 1 000 GNF sent or paid), and their history. */
    val points = mutableMapOf<String, Long>()
    private val lignesCashback = mutableMapOf<String, MutableList<JsonObject>>()

    private fun cashback(id: String, pts: Long, libelle: String) {
        if (pts == 0L) return
        points[id] = (points[id] ?: 0) + pts
        lignesCashback.getOrPut(id) { mutableListOf() } += buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("points", pts); put("libelle", libelle); put("createdAt", Instant.now().toString())
        }
    }

    /** Airtime purchases by id: (buyer, JSON as answered); status moves when the operator confirms. */
    private val airtime = linkedMapOf<String, Pair<String, JsonObject>>()

    /** The operator's confirmation of an airtime purchase. */
    fun confirmerAirtime(id: String) {
        val (owner, cmd) = airtime[id] ?: return
        airtime[id] = owner to JsonObject(cmd + ("statut" to kotlinx.serialization.json.JsonPrimitive("confirmed")))
    }

    /** Diaspora transfers sent from abroad, as answered (snake_case fields). */
    val transfertsDiaspora = mutableListOf<JsonObject>()
    /** Account id → its diaspora beneficiaries. */
    private val beneficiairesDiaspora = mutableMapOf<String, MutableList<JsonObject>>()
    /** Account id → its Brivaro cards. */
    val cartes = mutableMapOf<String, MutableList<JsonObject>>()
    /** Ids of the operations paid by QR, for the QR history. */
    private val operationsQr = mutableSetOf<String>()

    private fun JsonObject.str(k: String) = (this[k] as? kotlinx.serialization.json.JsonPrimitive)?.content
    private fun JsonObject.avec(vararg kv: Pair<String, Any?>) = JsonObject(this + kv.associate { (k, v) ->
        k to when (v) { is Boolean -> kotlinx.serialization.json.JsonPrimitive(v); is Number -> kotlinx.serialization.json.JsonPrimitive(v); else -> kotlinx.serialization.json.JsonPrimitive(v?.toString()) }
    })

    /** Index of the dispute of [call]'s id when the caller is a party to it (404), in [statut] when given (409). */
    private fun litigeDe(call: Call, statut: String? = null): Int {
        val me = auth.userOf(call).id
        val i = litiges.indexOfFirst { it.str("id") == call.params["id"] && me in listOf(it.str("plaignant_id"), it.str("defendeur_id")) }
        if (i < 0) throw Refusal(404, "Litige introuvable.", "INTROUVABLE")
        if (statut != null && litiges[i].str("statut") != statut) throw Refusal(409, "Action impossible sur ce litige.", "STATUT_LITIGE")
        return i
    }

    /** Stores [changes] on dispute [i], with [action] by the caller in its history. */
    private fun mediation(i: Int, call: Call, action: String, vararg changes: Pair<String, Any?>): JsonObject {
        val l = litiges[i].avec(*changes)
        val entree = buildJsonObject { put("date", Instant.now().toString()); put("action", action); put("auteur", auth.userOf(call).id) }
        litiges[i] = JsonObject(l + ("historique" to JsonArray(((l["historique"] as? JsonArray) ?: JsonArray(emptyList())) + entree)))
        return litiges[i]
    }

    /** Merchants' counters (set up in the merchant's tools, not in this app; tests add them): code → (owner, shop name). */
    val comptoirs = mutableMapOf<String, Pair<String, String>>()
    /** A sale opened at a counter for an amount, paid once by whoever holds its code. */
    class Vente(val code: String, val comptoir: String, val montant: Long, var payeur: String? = null)
    val ventes = mutableMapOf<String, Vente>()

    private fun json(v: Vente) = buildJsonObject {
        put("code", v.code); put("montant", v.montant); put("devise", "GNF"); put("enseigne", comptoirs.getValue(v.comptoir).second)
        put("type", "vente"); put("statut", if (v.payeur == null) "ouvert" else "payee")
    }

    /**
     * Offline reserves: [montant] taken from a wallet for one phone's key [cle] (EC, X.509 in
     * Base64); payments signed with that key spend [restant] when they are settled, each [numero]
     * once; what is left goes back to the wallet after [reglementJusqua].
     */
    class ReserveHorsLigne(val id: String, val proprietaire: String, val montant: Long, var restant: Long, val cle: String,
                           val certificat: String, val reglementJusqua: Instant, val numeros: MutableSet<Int> = mutableSetOf())
    val reservesHorsLigne = mutableListOf<ReserveHorsLigne>()
    /** Reservations answered, by idempotency key. */
    private val reservations = mutableMapOf<String, JsonObject>()
    /** The stand-in's own key, which signs the reserves' certificates. */
    private val cleServeur = java.security.KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val b64 = java.util.Base64.getUrlEncoder().withoutPadding()

    private fun verifie(cle: String, donnees: ByteArray, signature: ByteArray): Boolean = runCatching {
        val publique = java.security.KeyFactory.getInstance("EC").generatePublic(java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(cle)))
        java.security.Signature.getInstance("SHA256withECDSA").run { initVerify(publique); update(donnees); verify(signature) }
    }.getOrDefault(false)

    /** Gives back what is left of the reserves whose settlement time is over. */
    private fun echoir() = reservesHorsLigne.filter { it.restant > 0 && it.reglementJusqua.isBefore(Instant.now()) }.forEach {
        soldes[it.proprietaire] = solde(it.proprietaire) + it.restant
        operations += Operation(UUID.randomUUID().toString(), "depot", it.restant, "Reste de la réserve hors ligne", null, it.proprietaire)
        it.restant = 0
    }

    /** Settles a payment signed on reserve [r] (`<data>.<signature>`, Base64url): the merchant is paid from the reserve. */
    private fun regler(r: ReserveHorsLigne, paiement: String): Long {
        val parts = paiement.split('.')
        val donnees = runCatching { java.util.Base64.getUrlDecoder().decode(parts[0]) to java.util.Base64.getUrlDecoder().decode(parts[1]) }.getOrNull()
            ?: throw Refusal(400, "Paiement illisible.", "PAIEMENT_ILLISIBLE")
        if (!verifie(r.cle, donnees.first, donnees.second)) throw Refusal(403, "Signature du paiement invalide.", "SIGNATURE_INVALIDE")
        val p = kotlinx.serialization.json.Json.parseToJsonElement(donnees.first.decodeToString()) as JsonObject
        val numero = p.str("numero")?.toIntOrNull() ?: throw Refusal(400, "Paiement illisible.", "PAIEMENT_ILLISIBLE")
        val montant = p.str("montant")?.toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
        if (p.str("reserve") != r.id) throw Refusal(400, "Ce paiement n'est pas de cette réserve.", "RESERVE_AUTRE")
        if (numero in r.numeros) throw Refusal(409, "Ce paiement a déjà été réglé.", "DEJA_REGLE")
        if (montant > r.restant) throw Refusal(422, "La réserve ne couvre pas ce paiement.", "RESERVE_INSUFFISANTE")
        val marchand = auth.accounts.values.firstOrNull { it.telephone == p.str("marchand") } ?: throw Refusal(404, "Commerçant inconnu.", "MARCHAND_INCONNU")
        r.restant -= montant
        r.numeros += numero
        soldes[marchand.id] = solde(marchand.id) + montant
        operations += Operation(UUID.randomUUID().toString(), "paiement", montant, "Paiement hors ligne", null, marchand.id)
        return montant
    }

    /** Withdrawals taken, by idempotency key. */
    private val retraits = mutableMapOf<String, Operation>()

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

    fun debiter(from: String, to: String, montant: Long, frais: Long, type: String, description: String?): Operation {
        if (montant <= 0) throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
        if (solde(from) < montant + frais) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
        soldes[from] = solde(from) - montant - frais
        soldes[to] = solde(to) + montant
        cashback(from, montant / 1000, description ?: type)
        return Operation(UUID.randomUUID().toString(), type, montant, description, from, to, frais = frais).also { operations += it }
    }

    private fun json(op: Operation, viewer: String) = buildJsonObject {
        put("id", op.id)
        put("type", op.type)
        put("montant", op.montant)
        put("statut", op.statut)
        op.description?.let { put("description", it) }
        put("createdAt", op.createdAt)
        put("entrant", op.credit == viewer)
        if (op.debit == viewer) put("frais", op.frais)
    }

    private fun historique(id: String) = operations.filter { it.debit == id || it.credit == id }.asReversed()

    /** Escrowed payments (made by the features that sell: orders, stays…), as answered (snake_case fields). */
    val escrows = mutableListOf<JsonObject>()

    override fun routes() = listOf(
        Route("GET", "/api/v1/escrow/active") { call ->
            val me = auth.userOf(call).id
            ok(JsonArray(escrows.filter { (it.str("buyer_id") == me || it.str("seller_id") == me) && it.str("status") in setOf("pending", "held") }))
        },
        Route("POST", "/api/v1/escrow/{id}/dispute/open") { call ->
            val me = auth.userOf(call).id
            val i = escrows.indexOfFirst { it.str("id") == call.params["id"] && (it.str("buyer_id") == me || it.str("seller_id") == me) }
            if (i < 0) throw Refusal(404, "Paiement introuvable.", "INTROUVABLE")
            val e = escrows[i]
            if (e.str("status") !in setOf("pending", "held")) throw Refusal(409, "Un litige ne peut plus être ouvert sur ce paiement.", "NON_CONTESTABLE")
            val description = call.required("description").trim()
            if (description.length < 10) throw Refusal(400, "Décrivez le problème en 10 caractères au moins.", "DESCRIPTION_COURTE")
            escrows[i] = e.avec("status" to "disputed")
            val litige = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("escrow_id", e.str("id")); put("plaignant_id", me)
                put("defendeur_id", if (e.str("buyer_id") == me) e.str("seller_id") else e.str("buyer_id"))
                put("categorie", call.required("categorie")); put("description", description); put("preuves", call.body["preuves"] ?: JsonArray(emptyList()))
                put("statut", "ouvert"); put("date_creation", Instant.now().toString())
                put("escrow_amount", e["amount"] ?: kotlinx.serialization.json.JsonPrimitive(0)); put("escrow_devise", e.str("devise") ?: "GNF")
            }
            litiges += litige
            ok(litige)
        },
        Route("GET", "/api/v1/escrow/litiges") { call ->
            val me = auth.userOf(call).id
            ok(JsonArray(litiges.filter { l -> listOf("plaignant_id", "defendeur_id").any { (l[it] as? kotlinx.serialization.json.JsonPrimitive)?.content == me } }))
        },
        Route("GET", "/api/v1/escrow/litiges/{id}") { call -> ok(litiges[litigeDe(call)]) },
        // Mediation: a party asks it on an open dispute, which gets a proposal (the escrowed amount split
        // in half); it is resolved once both parties accept it, and goes to an arbiter when one refuses it.
        Route("POST", "/api/v1/escrow/litiges/{id}/mediation") { call ->
            val i = litigeDe(call, "ouvert")
            val moitie = (litiges[i]["escrow_amount"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDoubleOrNull()?.div(2) ?: 0.0
            ok(mediation(i, call, "mediation_demandee", "statut" to "mediation_ia", "mediation_ia_date" to Instant.now(),
                "mediation_ia_proposition" to "Partage : ${moitie.toLong()} ${litiges[i].str("escrow_devise") ?: "GNF"} à chaque partie"))
        },
        Route("POST", "/api/v1/escrow/litiges/{id}/mediation/accept") { call ->
            val i = litigeDe(call, "mediation_ia")
            val me = auth.userOf(call).id
            val l = litiges[i]
            val acceptee = ((l["mediation_ia_acceptee_par"] as? JsonArray)?.map { (it as kotlinx.serialization.json.JsonPrimitive).content } ?: emptyList()) + me
            litiges[i] = JsonObject(l + ("mediation_ia_acceptee_par" to JsonArray(acceptee.distinct().map { kotlinx.serialization.json.JsonPrimitive(it) })))
            val tous = listOf(l.str("plaignant_id"), l.str("defendeur_id")).all { it in acceptee }
            val moitie = (l["escrow_amount"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDoubleOrNull()?.div(2) ?: 0.0
            ok(if (tous) mediation(i, call, "mediation_acceptee", "statut" to "resolu", "montant_acheteur" to moitie, "montant_vendeur" to moitie, "date_resolution" to Instant.now())
               else mediation(i, call, "mediation_acceptee"))
        },
        Route("POST", "/api/v1/escrow/litiges/{id}/mediation/reject") { call ->
            ok(mediation(litigeDe(call, "mediation_ia"), call, "mediation_refusee", "statut" to "arbitrage"))
        },
        // A party adds a photo (the body) to a dispute's proofs: kept here, its address listed in `preuves`.
        Route("POST", "/api/v1/escrow/litiges/{id}/preuves") { call ->
            val i = litigeDe(call)
            if (call.header("Content-Type")?.startsWith("image/") != true) throw Refusal(415, "Seules les photos sont acceptées.", "FORMAT_REFUSE")
            val id = UUID.randomUUID().toString().also { photosLitiges[it] = call.bytes }
            val preuves = ((litiges[i]["preuves"] as? JsonArray) ?: JsonArray(emptyList())) + kotlinx.serialization.json.JsonPrimitive("/api/v1/escrow/preuves/$id.jpg")
            litiges[i] = JsonObject(litiges[i] + ("preuves" to JsonArray(preuves)))
            ok(mediation(i, call, "preuve_ajoutee"))
        },
        // A party's decision: the seller refunds the buyer or the buyer releases the payment to the seller (the
        // escrowed amount goes to that one's wallet and the dispute is resolved), the plaintiff withdraws the
        // dispute (the payment is held again), a party closes a resolved one.
        Route("POST", "/api/v1/escrow/litiges/{id}/{action}") { call ->
            val i = litigeDe(call)
            val me = auth.userOf(call).id
            val l = litiges[i]
            val e = escrows.indexOfFirst { it.str("id") == l.str("escrow_id") }
            val montant = (l["escrow_amount"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
            val enCours = l.str("statut") in setOf("ouvert", "mediation_ia", "arbitrage")
            fun regler(partie: String, statutEscrow: String, vararg montants: Pair<String, Any?>): JsonObject {
                val beneficiaire = if (e >= 0) escrows[e].str(partie) else null
                if (!enCours || beneficiaire == null || beneficiaire == me) throw Refusal(409, "Action impossible sur ce litige.", "STATUT_LITIGE")
                soldes[beneficiaire] = solde(beneficiaire) + montant.toLong()
                escrows[e] = escrows[e].avec("status" to statutEscrow)
                return mediation(i, call, call.params["action"]!!, "statut" to "resolu", *montants, "date_resolution" to Instant.now())
            }
            ok(when (call.params["action"]) {
                "rembourser" -> regler("buyer_id", "refunded", "montant_acheteur" to montant, "montant_vendeur" to 0.0)
                "liberer" -> regler("seller_id", "released", "montant_acheteur" to 0.0, "montant_vendeur" to montant)
                "annuler" -> {
                    if (!enCours || l.str("plaignant_id") != me) throw Refusal(409, "Action impossible sur ce litige.", "STATUT_LITIGE")
                    if (e >= 0) escrows[e] = escrows[e].avec("status" to "pending")
                    mediation(i, call, "annuler", "statut" to "ferme")
                }
                "cloturer" -> mediation(litigeDe(call, "resolu"), call, "cloturer", "statut" to "ferme")
                else -> throw Refusal(404, "Action inconnue.", "INTROUVABLE")
            })
        },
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
        // The people the user last sent money to, newest first, each once, as address-book entries.
        Route("GET", "/api/v1/wallet/contacts-recents") { call ->
            val me = auth.userOf(call).id
            val recents = operations.asReversed().filter { it.type == "transfert" && it.debit == me }.mapNotNull { auth.accounts[it.credit] }.distinct()
            ok(JsonArray(recents.map { a ->
                buildJsonObject {
                    put("destination", a.telephone); put("telephone", a.telephone)
                    put("libelle", listOfNotNull(a.prenom, a.nom).joinToString(" ").ifEmpty { a.telephone })
                }
            }))
        },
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
        Route("DELETE", "/api/v1/wallet/contacts/{id}") { call ->
            if (carnets[auth.userOf(call).id]?.removeIf { it.str("id") == call.params["id"] } != true)
                throw Refusal(404, "Bénéficiaire introuvable.", "CONTACT_INTROUVABLE")
            ok(null)
        },
        Route("GET", "/api/v1/wallet/cashback/balance") { call ->
            val me = auth.userOf(call)
            ok(buildJsonObject { put("points", points[me.id] ?: 0); put("valeurGnf", (points[me.id] ?: 0) * GNF_PAR_POINT) })
        },
        Route("GET", "/api/v1/wallet/cashback/history") { call ->
            ok(JsonArray(lignesCashback[auth.userOf(call).id].orEmpty().asReversed()))
        },
        Route("POST", "/api/v1/wallet/cashback/redeem") { call ->
            val me = auth.userOf(call)
            val pts = call.required("points").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Nombre de points invalide.", "POINTS_INVALIDES")
            if (pts > (points[me.id] ?: 0)) throw Refusal(422, "Points insuffisants.", "POINTS_INSUFFISANTS")
            cashback(me.id, -pts, "Conversion en solde")
            val montant = pts * GNF_PAR_POINT
            soldes[me.id] = solde(me.id) + montant
            operations += Operation(UUID.randomUUID().toString(), "depot", montant, "Conversion cashback", null, me.id)
            ok(buildJsonObject {
                put("pointsConvertis", pts); put("montantCredite", montant)
                put("nouveauSolde", solde(me.id)); put("pointsRestants", points[me.id] ?: 0)
            })
        },
        Route("GET", "/api/v1/money/airtime/operators") { call ->
            auth.userOf(call)
            ok(JsonArray(OPERATEURS_AIRTIME.map { (code, o) ->
                buildJsonObject {
                    put("code", code); put("nom", o.first)
                    put("prefixes", JsonArray(o.second.map { kotlinx.serialization.json.JsonPrimitive(it) }))
                    put("tauxFrais", 0.015); put("montantMin", 1_000); put("montantMax", 500_000)
                }
            }))
        },
        Route("POST", "/api/v1/money/airtime/send") { call ->
            val me = auth.userOf(call)
            checkPin(me, call.field("pin"))
            val tel = call.required("phoneDest")
            val montant = call.required("montant").toLongOrNull()?.takeIf { it in 1_000..500_000 } ?: throw Refusal(400, "Montant hors limites.", "MONTANT_INVALIDE")
            val op = OPERATEURS_AIRTIME.entries.firstOrNull { (_, o) -> o.second.any { tel.removePrefix("+224").startsWith(it) } }?.key
                ?: throw Refusal(400, "Opérateur non reconnu pour ce numéro.", "OPERATEUR_INCONNU")
            val frais = Math.round(montant * 0.015)
            if (solde(me.id) < montant + frais) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[me.id] = solde(me.id) - montant - frais
            val id = UUID.randomUUID().toString()
            operations += Operation(id, "paiement", montant, "Crédit $tel", me.id, null)
            val cmd = buildJsonObject {
                put("id", id); put("phoneDest", tel); put("montant", montant); put("frais", frais)
                put("operateur", op); put("statut", "assigned"); put("createdAt", Instant.now().toString())
            }
            airtime[id] = me.id to cmd
            ok(cmd)
        },
        Route("GET", "/api/v1/money/airtime/status/{id}") { call ->
            val me = auth.userOf(call)
            ok(airtime[call.params["id"]]?.takeIf { it.first == me.id }?.second ?: throw Refusal(404, "Commande introuvable.", "INTROUVABLE"))
        },
        Route("GET", "/api/v1/money/airtime/history") { call ->
            val me = auth.userOf(call)
            val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            ok(JsonArray(airtime.values.filter { it.first == me.id }.map { it.second }.asReversed().take(limit)))
        },
        Route("GET", "/api/v1/wallet/withdraw/frais") { call ->
            auth.userOf(call)
            val montant = call.query("montant")?.toLongOrNull()?.takeIf { it >= 1000 } ?: throw Refusal(400, "Minimum 1 000 GNF.", "MONTANT_INVALIDE")
            ok(buildJsonObject { put("montant", montant); put("frais", frais(montant)); put("total", montant + frais(montant)) })
        },
        Route("POST", "/api/v1/wallet/withdraw") { call ->
            val me = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Idempotency-Key manquant.", "CLE_MANQUANTE")
            retraits[cle]?.let { return@Route ok(json(it, me.id)) }
            checkPin(me, call.field("pin"))
            val montant = call.required("montant").toLongOrNull()?.takeIf { it >= 1000 } ?: throw Refusal(400, "Minimum 1 000 GNF.", "MONTANT_INVALIDE")
            val tel = call.required("telephone")
            if (solde(me.id) < montant + frais(montant)) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[me.id] = solde(me.id) - montant - frais(montant)
            val op = Operation(UUID.randomUUID().toString(), "retrait", montant, "Retrait vers $tel (${call.required("methode")})", me.id, null)
            operations += op
            retraits[cle] = op
            ok(json(op, me.id))
        },
        Route("GET", "/api/v1/identite/mid") { call ->
            val mid = midOf(auth.userOf(call))
            ok(buildJsonObject { put("mid", mid); put("affichage", mid.chunked(4).joinToString(" ")) })
        },
        Route("POST", "/api/v1/pay/hors-ligne/reserves") { call ->
            val me = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Idempotency-Key manquant.", "CLE_MANQUANTE")
            reservations[cle]?.let { return@Route ok(it) }
            checkPin(me, call.field("pin"))
            val montant = call.required("montant").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val cleAppareil = call.required("cleAppareil")
            if (!runCatching { java.security.KeyFactory.getInstance("EC").generatePublic(java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(cleAppareil))) }.isSuccess) {
                throw Refusal(400, "Clé de l'appareil illisible.", "CLE_APPAREIL")
            }
            if (solde(me.id) < montant) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[me.id] = solde(me.id) - montant
            operations += Operation(UUID.randomUUID().toString(), "retrait", montant, "Réserve hors ligne", me.id, null)
            val id = UUID.randomUUID().toString()
            val contenu = buildJsonObject { put("reserve", id); put("montant", montant); put("cle", cleAppareil) }.toString().encodeToByteArray()
            val signature = java.security.Signature.getInstance("SHA256withECDSA").run { initSign(cleServeur.private); update(contenu); sign() }
            val r = ReserveHorsLigne(id, me.id, montant, montant, cleAppareil, b64.encodeToString(contenu) + "." + b64.encodeToString(signature),
                Instant.now().plusSeconds(10L * 24 * 3600))
            reservesHorsLigne += r
            val reponse = buildJsonObject {
                put("reserve", buildJsonObject { put("id", id); put("montant", montant) }); put("certificat", r.certificat)
                put("clePubliqueServeur", java.util.Base64.getEncoder().encodeToString(cleServeur.public.encoded)); put("algorithme", "SHA256withECDSA")
            }
            reservations[cle] = reponse
            ok(reponse)
        },
        Route("GET", "/api/v1/pay/hors-ligne/reserves") { call ->
            val me = auth.userOf(call)
            echoir()
            ok(buildJsonObject {
                put("reserves", JsonArray(reservesHorsLigne.filter { it.proprietaire == me.id && it.restant > 0 }.map { buildJsonObject { put("id", it.id); put("montant", it.montant) } }))
            })
        },
        Route("POST", "/api/v1/pay/hors-ligne/reglements") { call ->
            val me = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Idempotency-Key manquant.", "CLE_MANQUANTE")
            reglements[cle]?.let { return@Route ok(it) }
            val certificat = call.required("certificat")
            val paiement = call.required("paiement")
            // A payment signed on a reserve of this server moves the money; others are only acknowledged.
            val regle = reservesHorsLigne.firstOrNull { it.certificat == certificat }?.let { regler(it, paiement) }
            val recu = buildJsonObject { put("id", cle); put("statut", "acquitte"); put("deposant", me.id); regle?.let { put("montant", it) } }
            reglements[cle] = recu
            ok(recu)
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
        // Payment codes: a counter's code asks the amount, which opens a sale with its own code; a sale is paid once, with the PIN.
        Route("GET", "/api/v1/pay/codes/{code}") { call ->
            auth.userOf(call)
            val code = call.params.getValue("code")
            ventes[code]?.let { return@Route ok(json(it)) }
            val (_, enseigne) = comptoirs[code] ?: throw Refusal(404, "Ce code ne correspond à aucun comptoir ni paiement.", "CODE_INCONNU")
            ok(buildJsonObject { put("code", code); put("enseigne", enseigne); put("type", "comptoir"); put("statut", "ouvert") })
        },
        Route("POST", "/api/v1/pay/comptoirs/{code}/ouvrir") { call ->
            auth.userOf(call)
            val comptoir = call.params.getValue("code")
            if (comptoir !in comptoirs) throw Refusal(404, "Ce numéro ne correspond à aucun comptoir partenaire.", "COMPTOIR_INCONNU")
            val montant = call.required("montant").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val vente = Vente("V-" + UUID.randomUUID().toString().replace("-", "").take(10).uppercase(), comptoir, montant)
            ventes[vente.code] = vente
            ok(json(vente))
        },
        Route("POST", "/api/v1/pay/codes/{code}/payer") { call ->
            val me = auth.userOf(call)
            val vente = ventes[call.params.getValue("code")] ?: throw Refusal(404, "Paiement introuvable.", "CODE_INCONNU")
            if (vente.payeur != null) throw Refusal(409, "Ce code a déjà été payé.", "DEJA_PAYE")
            checkPin(me, call.field("pin"))
            val (marchand, enseigne) = comptoirs.getValue(vente.comptoir)
            debiter(me.id, marchand, vente.montant, 0, "paiement", "Paiement $enseigne")
            vente.payeur = me.id
            ok(json(vente))
        },
        Route("POST", "/api/v1/qr/pay") { call ->
            val me = auth.userOf(call)
            checkPin(me, call.field("pin"))
            val code = call.required("qrCode")
            val (owner, fixe, motif) = qrCodes[code] ?: throw Refusal(404, "QR code inconnu.", "QR_INCONNU")
            val montant = fixe ?: call.field("montant")?.toLongOrNull() ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val op = debiter(me.id, owner, montant, 0, "paiement", motif ?: "Paiement QR").also { operationsQr += it.id }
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
        Route("GET", "/api/v1/qr/historique") { call ->
            val me = auth.userOf(call).id
            ok(buildJsonObject {
                put("historique", JsonArray(historique(me).filter { it.id in operationsQr }.map { op ->
                    buildJsonObject {
                        put("id", op.id); put("action", "paiement"); put("date_scan", op.createdAt); put("type", "paiement")
                        put("montant", op.montant); put("direction", if (op.credit == me) "entrant" else "sortant")
                    }
                }))
            })
        },
        Route("GET", "/api/v1/diaspora/statut") { call ->
            auth.userOf(call)
            val ouvert = buildJsonObject { put("ouvert", true) }
            ok(buildJsonObject {
                put("envoi", ouvert); put("retrait", ouvert)
                put("corridors", JsonArray(CORRIDORS.map { (pays, c) ->
                    buildJsonObject { put("pays_source", pays); put("devise_source", c.first); put("taux_change", c.second); put("frais_pourcentage", 1.0) }
                }))
                put("agents_par_pays", JsonArray(AGENTS_ENVOI.map { (id, pays, nom) ->
                    buildJsonObject { put("pays", buildJsonObject { put("code", pays) }); put("customer_id", id); put("nom", nom) }
                }))
            })
        },
        Route("POST", "/api/v1/diaspora/envoyer") { call ->
            val me = auth.userOf(call)
            checkPin(me, call.field("pin"))
            val pays = call.required("pays_source").uppercase()
            val (devise, taux) = CORRIDORS[pays] ?: throw Refusal(422, "Pays d'envoi non desservi.", "CORRIDOR_INCONNU")
            val source = call.required("montant_source").toDoubleOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            val gnf = Math.round(source * taux)
            // Through an agent abroad (agent_customer_id), the agent takes the money and calls the
            // sender back for the recipient: the transfer waits ("en_cours") without a withdrawal code.
            val agent = AGENTS_ENVOI.firstOrNull { it.first == call.field("agent_customer_id")?.toLongOrNull() }
            val telephone = if (agent != null) call.field("destinataire_telephone").orEmpty() else call.required("destinataire_telephone")
            val destinataire = auth.accounts.values.firstOrNull { it.telephone == telephone }
            val tr = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("expediteur_id", me.id); destinataire?.let { put("destinataire_id", it.id) }
                put("destinataire_telephone", telephone); put("destinataire_nom", call.field("destinataire_nom").orEmpty())
                put("pays_source", pays); put("montant_source", source); put("devise_source", devise); put("taux_change", taux)
                put("montant_gnf", gnf); put("frais_gnf", frais(gnf)); put("montant_net_gnf", gnf - frais(gnf))
                put("mode_retrait", call.field("mode_retrait") ?: "wallet")
                if (agent == null) put("code_retrait", (100000..999999).random().toString()) else put("agent_customer_id", agent.first)
                put("statut", if (agent == null) "disponible" else "en_cours"); put("created_at", Instant.now().toString())
            }
            transfertsDiaspora += tr
            ok(tr)
        },
        Route("GET", "/api/v1/diaspora/mes-transferts") { call ->
            val me = auth.userOf(call).id
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            ok(JsonArray(transfertsDiaspora.filter { it.str("expediteur_id") == me }.asReversed().drop((page - 1) * limit).take(limit)))
        },
        Route("GET", "/api/v1/diaspora/transferts-recus") { call ->
            val me = auth.userOf(call)
            ok(JsonArray(transfertsDiaspora.filter { it.str("destinataire_telephone") == me.telephone }.asReversed()))
        },
        Route("PATCH", "/api/v1/diaspora/transferts/{id}/annuler") { call ->
            val me = auth.userOf(call).id
            val i = transfertsDiaspora.indexOfFirst { it.str("id") == call.params["id"] && it.str("expediteur_id") == me }
            if (i < 0) throw Refusal(404, "Transfert introuvable.", "INTROUVABLE")
            if (transfertsDiaspora[i].str("statut") !in setOf("en_cours", "disponible")) throw Refusal(409, "Ce transfert ne peut plus être annulé.", "NON_ANNULABLE")
            transfertsDiaspora[i] = transfertsDiaspora[i].avec("statut" to "annule")
            ok(transfertsDiaspora[i])
        },
        Route("GET", "/api/v1/diaspora/beneficiaires") { call ->
            ok(JsonArray(beneficiairesDiaspora[auth.userOf(call).id].orEmpty()))
        },
        Route("POST", "/api/v1/diaspora/beneficiaires") { call ->
            val me = auth.userOf(call).id
            val b = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("nom", call.required("nom")); put("telephone", call.required("telephone"))
                put("pays", call.required("pays")); call.field("relation")?.takeIf { it.isNotBlank() }?.let { put("relation", it) }
            }
            beneficiairesDiaspora.getOrPut(me) { mutableListOf() } += b
            ok(b)
        },
        Route("DELETE", "/api/v1/diaspora/beneficiaires/{id}") { call ->
            val liste = beneficiairesDiaspora[auth.userOf(call).id].orEmpty().toMutableList()
            if (!liste.removeIf { it.str("id") == call.params["id"] }) throw Refusal(404, "Bénéficiaire introuvable.", "INTROUVABLE")
            beneficiairesDiaspora[auth.userOf(call).id] = liste
            ok(null)
        },
        Route("GET", "/api/v1/diaspora/agents") { call ->
            auth.userOf(call)
            val region = call.query("region")
            val lat = call.query("lat")?.toDoubleOrNull()
            val lng = call.query("lng")?.toDoubleOrNull()
            val rayon = call.query("rayon_km")?.toDoubleOrNull() ?: 10.0
            ok(JsonArray(AGENTS_DIASPORA.filter { (_, r, pos) ->
                (region == null || r.equals(region, true)) && (lat == null || lng == null || distanceKm(lat, lng, pos.first, pos.second) <= rayon)
            }.mapIndexed { i, (nom, r, _) -> buildJsonObject { put("id", "agent-${i + 1}"); put("nom", nom); put("telephone", "+22462100000${i + 1}"); put("region", r) } }))
        },
        Route("GET", "/api/v1/wallet/cards") { call -> ok(JsonArray(cartes[auth.userOf(call).id].orEmpty())) },
        Route("POST", "/api/v1/wallet/cards/create") { call ->
            val me = auth.userOf(call)
            val carte = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("numero", "5399" + (1..12).joinToString("") { (0..9).random().toString() })
                put("nomPorteur", listOfNotNull(me.prenom, me.nom).joinToString(" ").ifBlank { me.telephone })
                put("dateExpiration", java.time.LocalDate.now().plusYears(3).let { "%02d/%02d".format(it.monthValue, it.year % 100) })
                put("plafond", 2_000_000); put("active", true); put("devise", "GNF")
            }
            cartes.getOrPut(me.id) { mutableListOf() } += carte
            ok(carte)
        },
        Route("PUT", "/api/v1/wallet/cards/{id}/status") { call ->
            val liste = cartes.getOrPut(auth.userOf(call).id) { mutableListOf() }
            val i = liste.indexOfFirst { it.str("id") == call.params["id"] }.takeIf { it >= 0 } ?: throw Refusal(404, "Carte introuvable.", "INTROUVABLE")
            val statut = call.required("statut")
            if (statut !in setOf("active", "bloquee")) throw Refusal(400, "Statut invalide.", "STATUT_INVALIDE")
            liste[i] = liste[i].avec("active" to (statut == "active"))
            ok(liste[i])
        },
        Route("PUT", "/api/v1/wallet/cards/{id}/plafond") { call ->
            val liste = cartes.getOrPut(auth.userOf(call).id) { mutableListOf() }
            val i = liste.indexOfFirst { it.str("id") == call.params["id"] }.takeIf { it >= 0 } ?: throw Refusal(404, "Carte introuvable.", "INTROUVABLE")
            val plafond = call.required("plafond").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Plafond invalide.", "PLAFOND_INVALIDE")
            liste[i] = liste[i].avec("plafond" to plafond)
            ok(liste[i])
        },
        Route("POST", "/api/v1/wallet/cards/{id}/physical") { call ->
            val liste = cartes.getOrPut(auth.userOf(call).id) { mutableListOf() }
            val i = liste.indexOfFirst { it.str("id") == call.params["id"] }.takeIf { it >= 0 } ?: throw Refusal(404, "Carte introuvable.", "INTROUVABLE")
            val adresse = call.body["adresse"] as? JsonObject ?: throw Refusal(400, "Adresse de livraison manquante.", "CHAMP_MANQUANT")
            liste[i] = JsonObject(liste[i] + ("livraison" to adresse))
            ok(null)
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
        const val GNF_PAR_POINT = 10L
        /** Airtime operators: code → (name, number prefixes after +224). */
        val OPERATEURS_AIRTIME = mapOf(
            "orange" to ("Orange Guinée" to listOf("61", "62")),
            "mtn" to ("MTN Guinée" to listOf("66", "67")),
            "cellcom" to ("Cellcom" to listOf("65")),
        )
        val PASSERELLES = mapOf("orange_money" to "+224620990001", "mtn_momo" to "+224660990001")
        /** Diaspora corridors: sending country → (its currency, GNF for one unit). */
        val CORRIDORS = mapOf(
            "FR" to ("EUR" to 9_300.0), "BE" to ("EUR" to 9_300.0), "DE" to ("EUR" to 9_300.0), "ES" to ("EUR" to 9_300.0),
            "US" to ("USD" to 8_600.0), "CA" to ("CAD" to 6_300.0), "UK" to ("GBP" to 10_900.0),
            "SN" to ("XOF" to 14.2), "CI" to ("XOF" to 14.2), "ML" to ("XOF" to 14.2),
        )
        /** Agents abroad who take a sender's money: customer id, country, name. */
        val AGENTS_ENVOI = listOf(
            Triple(9001L, "FR", "Diallo Transferts Paris"), Triple(9002L, "US", "Camara Money New York"), Triple(9003L, "SN", "Bah Services Dakar"),
        )
        /** Cash-out agents: name, region, position. */
        val AGENTS_DIASPORA = listOf(
            Triple("Agence Kaloum Centre", "Conakry", 9.5092 to -13.7122),
            Triple("Point Madina Marché", "Conakry", 9.5540 to -13.6710),
            Triple("Agence Kankan Grand Marché", "Kankan", 10.3854 to -9.3057),
        )
        fun distanceKm(a: Double, b: Double, c: Double, d: Double): Double {
            val r = Math.toRadians(1.0)
            val h = Math.pow(Math.sin((c - a) * r / 2), 2.0) + Math.cos(a * r) * Math.cos(c * r) * Math.pow(Math.sin((d - b) * r / 2), 2.0)
            return 2 * 6371 * Math.asin(Math.sqrt(h))
        }
    }

    /** The Brivaro address of an account: derived from its id. */
    fun midOf(a: AuthRoutes.Account) = "MID" + a.id.replace("-", "").take(8).uppercase()
}
