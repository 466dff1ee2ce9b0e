/*
 * Routes handled here read and change plain in-memory maps and lists held by this instance, and
 * money moves only by editing the `soldes` map shared with the wallet, so a debit or credit made
 * here shows at once in the wallet balance. Most handlers first resolve the caller with
 * `auth.userOf`, then check their fields, and reject bad input by throwing `Refusal` with an HTTP
 * status and a code. Several values are worked out on each read rather than stored: the activity
 * score, which counts savings deposits and paid instalments, and an activation's paid total. Swaps
 * move through statuses: a request starts at OFFERT, and a taken offer goes from APPARIE to REMIS
 * to REGLE, with LITIGE reachable from APPARIE or REMIS.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * Savings, finance and money services: savings goals with their movements. Deposits
 * and withdrawals move the user's wallet balance (WalletRoutes.soldes) and the goal's total;
 * the PIN checked is the account's (AuthRoutes). Business plans: the catalogue ([PLANS]), each
 * user's plan and cycle; a switch is billed from the wallet, pro rata of the cycle left.
 * Islamic finance: activations with their monthly instalments, a fixed margin by product
 * ([MARGES]); the activity score is counted from the user's savings deposits and paid
 * instalments, and caps what may be engaged.
 * Money services: the Orange Money → wallet bridge (fees computed on the amount, operators from
 * the numbers' prefixes, the net credited to the wallet of the account that holds the number),
 * the catalogue ([CATALOGUE], priced by zone) whose runs are paid from the wallet and counted as
 * the counter's sales, with its commission ([COMMISSION_PCT]). Telsatias: each member sees the
 * ones whose members list holds them; one created has its founder as first member.
 * FENVANOR units: a recharge by orange_money is recorded under the operator's reference; its
 * amount stays convertible until converted into units ([GNF_PAR_UNITE]), each line on the statement.
 * Cash ↔ e-money swaps (`/wallet/swap`): offers, requests, an offer taken with the e-money held, settled once the notes are handed over.
 */
class MoneyRoutes(private val auth: AuthRoutes, wallet: WalletRoutes) : RouteTable {
    class Goal(
        val id: String,
        val userId: String,
        val name: String,
        val targetAmount: Long,
        val devise: String,
        val targetDate: String?,
        var currentAmount: Long = 0,
        var autoDebitAmount: Long? = null,
        var autoDebitFrequency: String? = null,
    )

    class Movement(val id: String, val type: String, val amount: Long, val createdAt: String)

    /** Wallet balance of each user, in GNF: the wallet's (WalletRoutes). */
    val soldes = wallet.soldes
    val goals = mutableMapOf<String, Goal>()
    private val movements = mutableMapOf<String, MutableList<Movement>>()

    class Plan(val slug: String, val nom: String, val prixGnf: Long, val fonctionnalites: List<String>)
    class Subscription(var plan: Plan, val debut: Instant, val fin: Instant)

    /** Loyalty points of each user, and their history (newest last). */
    val points = mutableMapOf<String, Int>()
    private val pointsHistory = mutableMapOf<String, MutableList<JsonObject>>()

    class Activation(val id: String, val userId: String, val type: String, val montantTotal: Long, val date: LocalDate, val contributions: List<JsonObject>) {
        /** Ranks of the instalments paid. */
        val paid = mutableSetOf<Int>()
        val montantPaye get() = contributions.filter { rank(it) in paid }.sumOf(::due)
    }
    val activations = mutableMapOf<String, Activation>()

    /** Bridge transfers and counter sales of each user (newest last). */
    val bridgeTransfers = mutableMapOf<String, MutableList<JsonObject>>()
    class Sale(val code: String, val amount: Long, val date: LocalDate)
    val sales = mutableMapOf<String, MutableList<Sale>>()

    /** FENVANOR units of each user, their statement, and the orange_money recharges (reference → user, GNF left to convert). */
    val unitesFenvanor = mutableMapOf<String, Long>()
    private val releveFenvanor = mutableMapOf<String, MutableList<JsonObject>>()
    class RechargeOm(val userId: String, var reste: Long)
    val rechargesOm = mutableMapOf<String, RechargeOm>()

    /** Cash ↔ e-money swaps: the cash holders' offers on the market, and the swaps (a request, or an offer taken). */
    class OffreSwap(val id: String, val userId: String, val min: Long, val max: Long, val primePct: Long)
    class SwapEntry(
        val id: String, val annonceId: String?, val electroniqueId: String, val especesId: String?, val montant: Long,
        val prime: Long, val frais: Long, var statut: String, val lieu: String?, val createdAt: Instant = Instant.now(),
    ) {
        val dates = mutableMapOf<String, String>()
        var note: Int? = null
    }
    val offresSwap = mutableMapOf<String, OffreSwap>()
    val swaps = mutableMapOf<String, SwapEntry>()

    /** Active plan and cycle of each user; none means the free plan with no cycle. */
    val abonnements = mutableMapOf<String, Subscription>()

    /** Telsatias as served, each with its members' userId; a new one has its founder as first member, waiting for the others. */
    val tontines = mutableListOf<JsonObject>()

    override fun routes() = listOf(
        Route("GET", "/api/v1/tontines") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(tontines.filter { t -> t["membres"]!!.jsonArray.any { it.jsonObject["userId"]?.jsonPrimitive?.content == user.id } }))
        },
        Route("POST", "/api/v1/tontines") { call ->
            val user = auth.userOf(call)
            val montant = amount(call, "montantCotisation")
            val frequence = call.required("frequence")
            if (frequence !in setOf("hebdomadaire", "bimensuel", "mensuel", "trimestriel")) throw Refusal(400, "Fréquence inconnue.", "FREQUENCE_INVALIDE")
            val membresMax = call.required("membresMax").toIntOrNull()?.takeIf { it >= 2 } ?: throw Refusal(400, "Au moins deux membres.", "MEMBRES_INVALIDE")
            val tontine = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("nom", call.required("nom")); put("montantCotisation", montant)
                put("frequence", frequence); put("membresMax", membresMax); put("statut", "en_attente"); put("description", call.field("description"))
                put("membres", JsonArray(listOf(buildJsonObject {
                    put("userId", user.id); put("prenom", user.prenom); put("nom", user.nom); put("position", 1); put("role", "fondateur")
                    put("rejointAt", Instant.now().toString())
                })))
            }
            tontines += tontine
            ok(tontine)
        },
        // Joining a telsatia waiting for members: at its contribution, with the PIN; it starts once full.
        Route("POST", "/api/v1/tontines/{id}/rejoindre") { call ->
            val user = auth.userOf(call)
            val i = tontines.indexOfFirst { it["id"]?.jsonPrimitive?.content == call.params["id"] }
            if (i < 0) throw Refusal(404, "Tontine introuvable.", "TONTINE_INTROUVABLE")
            val t = tontines[i]
            val membres = t["membres"]!!.jsonArray
            if (membres.any { it.jsonObject["userId"]?.jsonPrimitive?.content == user.id }) throw Refusal(409, "Vous êtes déjà membre.", "DEJA_MEMBRE")
            if (t["statut"]?.jsonPrimitive?.content != "en_attente" || membres.size >= t["membresMax"]!!.jsonPrimitive.content.toInt()) throw Refusal(409, "Cette tontine est complète.", "TONTINE_COMPLETE")
            if (amount(call, "montant") != t["montantCotisation"]!!.jsonPrimitive.content.toLong()) throw Refusal(422, "Le montant n’est pas celui de la cotisation.", "MONTANT_INVALIDE")
            checkPin(user, call)
            val nouveaux = membres + buildJsonObject {
                put("userId", user.id); put("prenom", user.prenom); put("nom", user.nom); put("position", membres.size + 1); put("role", "membre")
                put("rejointAt", Instant.now().toString())
            }
            val complete = nouveaux.size == t["membresMax"]!!.jsonPrimitive.content.toInt()
            tontines[i] = JsonObject(t + ("membres" to JsonArray(nouveaux)) + ("statut" to kotlinx.serialization.json.JsonPrimitive(if (complete) "active" else "en_attente")))
            ok(tontines[i])
        },
        Route("GET", "/api/v1/savings/goals") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(goals.values.filter { it.userId == user.id }.map(::goalJson)))
        },
        Route("POST", "/api/v1/savings/goals") { call ->
            val user = auth.userOf(call)
            val target = amount(call, "targetAmount")
            val autoAmount = call.field("autoDebitAmount")?.toLongOrNull()?.takeIf { it > 0 }
            val frequency = call.field("autoDebitFrequency")
            if (autoAmount != null) {
                if (frequency !in setOf("daily", "weekly", "monthly")) throw Refusal(400, "Fréquence inconnue.", "FREQUENCE_INVALIDE")
                checkPin(user, call)
            }
            val goal = Goal(
                UUID.randomUUID().toString(), user.id, call.required("name"), target,
                call.field("devise") ?: "GNF", call.field("targetDate")?.takeIf { it.isNotBlank() },
                autoDebitAmount = autoAmount, autoDebitFrequency = frequency.takeIf { autoAmount != null },
            )
            goals[goal.id] = goal
            ok(goalJson(goal))
        },
        Route("GET", "/api/v1/savings/goals/{id}/transactions") { call ->
            val goal = goalOf(call)
            ok(JsonArray(movements[goal.id].orEmpty().reversed().map { m ->
                buildJsonObject { put("id", m.id); put("type", m.type); put("amount", m.amount); put("createdAt", m.createdAt) }
            }))
        },
        Route("POST", "/api/v1/savings/goals/{id}/deposit") { call ->
            val goal = goalOf(call)
            checkPin(auth.userOf(call), call)
            val amount = amount(call, "amount")
            val solde = soldes[goal.userId] ?: 0
            if (amount > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[goal.userId] = solde - amount
            goal.currentAmount += amount
            ok(moved(goal, "deposit", amount))
        },
        Route("POST", "/api/v1/savings/goals/{id}/withdraw") { call ->
            val goal = goalOf(call)
            val amount = amount(call, "amount")
            if (amount > goal.currentAmount) throw Refusal(422, "Montant supérieur à l'épargne.", "MONTANT_TROP_ELEVE")
            goal.currentAmount -= amount
            soldes[goal.userId] = (soldes[goal.userId] ?: 0) + amount
            ok(moved(goal, "withdrawal", amount))
        },
        Route("DELETE", "/api/v1/savings/goals/{id}/prelevement") { call ->
            val goal = goalOf(call)
            goal.autoDebitAmount = null
            goal.autoDebitFrequency = null
            ok(goalJson(goal))
        },
        Route("GET", "/api/v1/services/fidelite") { call ->
            val user = auth.userOf(call)
            val deposits = goals.values.filter { it.userId == user.id }.sumOf { g -> movements[g.id].orEmpty().count { it.type == "deposit" } }
            ok(buildJsonObject {
                put("points", points[user.id] ?: 0)
                put("defis", JsonArray(DEFIS.map { (id, titre, objectif) ->
                    buildJsonObject {
                        put("id", id); put("titre", titre); put("points_recompense", 100)
                        put("progression", minOf(deposits, objectif)); put("objectif", objectif); put("est_complete", deposits >= objectif)
                    }
                }))
                put("historique", JsonArray(pointsHistory[user.id].orEmpty().reversed()))
            })
        },
        Route("POST", "/api/v1/services/fidelite/echanger") { call ->
            val user = auth.userOf(call)
            val asked = call.required("points").toIntOrNull() ?: throw Refusal(400, "Points invalides.", "POINTS_INVALIDES")
            if (asked != POINTS_PAR_ECHANGE) throw Refusal(400, "On échange $POINTS_PAR_ECHANGE points à la fois.", "POINTS_INVALIDES")
            val held = points[user.id] ?: 0
            if (held < asked) throw Refusal(422, "Points insuffisants.", "POINTS_INSUFFISANTS")
            points[user.id] = held - asked
            soldes[user.id] = (soldes[user.id] ?: 0) + GNF_PAR_ECHANGE
            pointsHistory.getOrPut(user.id) { mutableListOf() } += buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("points", -asked); put("source", call.required("type"))
                put("description", "Échange contre $GNF_PAR_ECHANGE GNF"); put("date", Instant.now().toString())
            }
            ok(buildJsonObject { put("points", held - asked); put("montantCredite", GNF_PAR_ECHANGE) })
        },
        Route("GET", "/api/v1/plans") { call ->
            auth.userOf(call)
            ok(JsonArray(PLANS.map(::planJson)))
        },
        Route("GET", "/api/v1/plans/actif") { call ->
            ok(abonnements[auth.userOf(call).id]?.let(::subscriptionJson))
        },
        Route("POST", "/api/v1/plans/souscrire") { call ->
            val user = auth.userOf(call)
            checkPin(user, call)
            val plan = PLANS.firstOrNull { it.slug == call.required("planId") } ?: throw Refusal(404, "Plan inconnu.", "PLAN_INCONNU")
            val now = Instant.now()
            val current = abonnements[user.id]
            val cycle = Duration.ofDays(30)
            val charge = if (current == null || current.fin.isBefore(now)) plan.prixGnf
            else maxOf(0L, (plan.prixGnf - current.plan.prixGnf) * Duration.between(now, current.fin).seconds / cycle.seconds)
            val solde = soldes[user.id] ?: 0
            if (charge > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[user.id] = solde - charge
            val sub = if (current == null || current.fin.isBefore(now)) Subscription(plan, now, now + cycle) else current.also { it.plan = plan }
            abonnements[user.id] = sub
            ok(subscriptionJson(sub))
        },
        Route("GET", "/api/v1/finance/score") { call ->
            ok(buildJsonObject { put("score", score(auth.userOf(call).id)) })
        },
        Route("GET", "/api/v1/finance/eligibilite") { call ->
            val reason = ineligibility(auth.userOf(call).id)
            ok(buildJsonObject { put("eligible", reason == null); reason?.let { put("reason", it) } })
        },
        Route("GET", "/api/v1/finance/dashboard") { call ->
            val user = auth.userOf(call)
            val mine = activations.values.filter { it.userId == user.id }
            val (actives, done) = mine.partition { it.montantPaye < it.montantTotal }
            val score = score(user.id)
            ok(buildJsonObject {
                put("activations_actives", actives.size); put("activations_completees", done.size)
                put("montant_total_engage", actives.sumOf { it.montantTotal }); put("montant_total_paye", mine.sumOf { it.montantPaye })
                put("score_activite", score); put("niveau_risque", if (score < 40) "eleve" else if (score < 70) "moyen" else "faible")
            })
        },
        Route("POST", "/api/v1/finance/activer") { call ->
            val user = auth.userOf(call)
            val type = call.required("type")
            val marge = MARGES[type] ?: throw Refusal(400, "Produit inconnu.", "PRODUIT_INCONNU")
            val montant = amount(call, "montant")
            val mois = call.required("duree_mois").toIntOrNull()?.takeIf { it in 1..60 } ?: throw Refusal(400, "Durée invalide.", "DUREE_INVALIDE")
            ineligibility(user.id)?.let { throw Refusal(422, it, "NON_ELIGIBLE") }
            if (montant > score(user.id) * PLAFOND_PAR_POINT) throw Refusal(422, "Montant au-delà de votre plafond.", "PLAFOND_DEPASSE")
            val total = montant + montant * marge * mois / 1200
            val id = UUID.randomUUID().toString()
            val start = LocalDate.now()
            val contributions = (1..mois).map { n ->
                buildJsonObject {
                    put("id", "$id-$n"); put("activation_id", id); put("numero", n)
                    put("montant", total / mois + if (n == mois) total % mois else 0); put("echeance", start.plusMonths(n.toLong()).toString())
                }
            }
            val activation = Activation(id, user.id, type, total, start, contributions)
            activations[id] = activation
            ok(activationJson(activation))
        },
        Route("POST", "/api/v1/finance/simuler") { call ->
            auth.userOf(call)
            val type = call.required("type")
            val marge = MARGES[type] ?: throw Refusal(400, "Produit inconnu.", "PRODUIT_INCONNU")
            val montant = amount(call, "montant")
            val mois = call.required("duree_mois").toIntOrNull()?.takeIf { it in 1..60 } ?: throw Refusal(400, "Durée invalide.", "DUREE_INVALIDE")
            val margeFixe = montant * marge * mois / 1200
            ok(buildJsonObject {
                put("type", type); put("montant_actif", montant); put("marge_fixe", margeFixe); put("montant_total", montant + margeFixe)
                put("nombre_contributions", mois); put("montant_contribution", (montant + margeFixe) / mois); put("duree_mois", mois)
                put("description_type", "Marge fixe de $marge % par an"); put("compliant", true)
            })
        },
        Route("GET", "/api/v1/finance/activations") { call ->
            val user = auth.userOf(call)
            val statut = call.query("statut")
            ok(JsonArray(activations.values.filter { it.userId == user.id }.map(::activationJson).filter { statut == null || it["statut"]?.jsonPrimitive?.content == statut }))
        },
        Route("GET", "/api/v1/finance/activations/{id}") { call ->
            val user = auth.userOf(call)
            ok(activations[call.params.getValue("id")]?.takeIf { it.userId == user.id }?.let(::activationJson) ?: throw Refusal(404, "Activation introuvable.", "ACTIVATION_INTROUVABLE"))
        },
        Route("POST", "/api/v1/finance/contributions/{id}/payer") { call ->
            val user = auth.userOf(call)
            val id = call.params.getValue("id")
            val activation = activations[id.substringBeforeLast('-')]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "Échéance introuvable.", "ECHEANCE_INTROUVABLE")
            val contribution = activation.contributions.firstOrNull { it["id"]?.jsonPrimitive?.content == id } ?: throw Refusal(404, "Échéance introuvable.", "ECHEANCE_INTROUVABLE")
            if (rank(contribution) in activation.paid) throw Refusal(409, "Échéance déjà payée.", "DEJA_PAYEE")
            checkPin(user, call)
            val solde = soldes[user.id] ?: 0
            if (due(contribution) > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[user.id] = solde - due(contribution)
            activation.paid += rank(contribution)
            ok(buildJsonObject { put("succes", true) })
        },
        Route("GET", "/api/v1/fenvanor/solde") { call -> ok(soldeFenvanor(auth.userOf(call).id)) },
        Route("GET", "/api/v1/fenvanor/releve") { call ->
            val user = auth.userOf(call)
            ok(JsonObject(soldeFenvanor(user.id) + ("lignes" to JsonArray(releveFenvanor[user.id].orEmpty().reversed()))))
        },
        Route("POST", "/api/v1/fenvanor/recharge") { call ->
            val user = auth.userOf(call)
            val montant = amount(call, "montant")
            val moyen = call.required("moyen")
            if (moyen != "orange_money" && moyen != "carte") throw Refusal(400, "Moyen de paiement inconnu.", "MOYEN_INCONNU")
            if (montant < GNF_PAR_UNITE) throw Refusal(400, "Montant inférieur à une unité.", "MONTANT_INVALIDE")
            // No card processor stands behind this server: a card recharge gets no key, so the app says card payment is unavailable.
            if (moyen == "carte") return@Route ok(buildJsonObject { put("montant", montant); put("client_secret", ""); put("publishable_key", JsonNull) })
            val ref = "OM-" + (rechargesOm.size + 1)
            rechargesOm[ref] = RechargeOm(user.id, montant)
            ok(buildJsonObject { put("provider_ref", ref); put("montant", montant); put("statut", "en_attente") })
        },
        Route("POST", "/api/v1/fenvanor/convertir") { call ->
            val user = auth.userOf(call)
            val unites = amount(call, "unites")
            val ref = call.required("reference")
            val recharge = rechargesOm[ref]?.takeIf { it.userId == user.id && call.field("source") == "orange_money" } ?: throw Refusal(404, "Recharge introuvable.", "RECHARGE_INTROUVABLE")
            if (unites * GNF_PAR_UNITE > recharge.reste) throw Refusal(422, "Montant de la recharge insuffisant.", "RECHARGE_INSUFFISANTE")
            recharge.reste -= unites * GNF_PAR_UNITE
            unitesFenvanor[user.id] = (unitesFenvanor[user.id] ?: 0) + unites
            releveFenvanor.getOrPut(user.id) { mutableListOf() } += buildJsonObject {
                put("motif", "Recharge Orange Money $ref"); put("date", LocalDate.now().toString()); put("sens", "credit"); put("montant", unites)
            }
            ok(buildJsonObject { put("provider_ref", ref); put("montant", unites); put("statut", "converti") })
        },
        Route("POST", "/api/v1/money/bridge/simuler") { call ->
            ok(buildJsonObject { put("ok", true); put("simulation", simulation(call)) })
        },
        Route("POST", "/api/v1/money/bridge/transfert") { call ->
            val user = auth.userOf(call)
            val sim = simulation(call)
            val net = sim["montantNetDestinataire"]!!.jsonPrimitive.content.toLong()
            if (net <= 0) throw Refusal(422, "Montant inférieur aux frais.", "MONTANT_TROP_FAIBLE")
            val dest = call.required("numeroDest")
            val holder = auth.accounts.values.firstOrNull { local(it.telephone) == local(dest) } ?: throw Refusal(404, "Aucun portefeuille pour ce numéro.", "DESTINATAIRE_INCONNU")
            soldes[holder.id] = (soldes[holder.id] ?: 0) + net
            val tx = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("reference", "BR" + (bridgeTransfers.values.sumOf { it.size } + 1))
                put("operateur_source", sim["operateurSource"]!!); put("numero_source", call.required("numeroSource")); put("montant_source", sim["montant"]!!)
                put("operateur_dest", sim["operateurDest"]!!); put("numero_dest", dest); put("montant_dest", net); put("frais_total", sim["fraisTotal"]!!)
                put("statut", "reussi"); call.field("motif")?.let { put("motif", it) }; put("created_at", Instant.now().toString())
            }
            bridgeTransfers.getOrPut(user.id) { mutableListOf() } += tx
            ok(buildJsonObject { put("ok", true); put("transaction", tx) })
        },
        Route("GET", "/api/v1/money/bridge/historique") { call ->
            val limit = call.query("limit")?.toIntOrNull() ?: 20
            ok(buildJsonObject { put("ok", true); put("transactions", JsonArray(bridgeTransfers[auth.userOf(call).id].orEmpty().reversed().take(limit))) })
        },
        Route("GET", "/api/v1/money/catalogue") { call ->
            auth.userOf(call)
            ok(JsonArray(CATALOGUE.map { (code, nom, categorie) -> buildJsonObject { put("code", code); put("nom", nom); put("categorie", categorie); put("prix", prix(code)) } }))
        },
        Route("GET", "/api/v1/money/catalogue/pass-internet") { call ->
            auth.userOf(call)
            val zone = call.query("zone") ?: throw Refusal(400, "Zone requise.", "ZONE_REQUISE")
            val pass = CATALOGUE.filter { it.third == "pass" && PRIX.getValue(it.first).containsKey(zone) }
            ok(buildJsonObject {
                put("ok", true)
                put("pass", buildJsonObject { pass.groupBy { it.second.substringBefore(' ') }.forEach { (groupe, items) ->
                    put(groupe, JsonArray(items.map { (code, nom) -> buildJsonObject {
                        put("id", code); put("code", code); put("nom", nom); put("data_volume", nom.substringAfter(' ')); put("prix", prix(code, zone))
                    } }))
                } })
            })
        },
        Route("POST", "/api/v1/money/catalogue/execute") { call ->
            val user = auth.userOf(call)
            val code = call.required("code")
            val price = PRIX[code]?.get("GN") ?: throw Refusal(404, "Service inconnu.", "SERVICE_INCONNU")
            val solde = soldes[user.id] ?: 0
            if (price > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[user.id] = solde - price
            sales.getOrPut(user.id) { mutableListOf() } += Sale(code, price, LocalDate.now())
            ok(buildJsonObject { put("ok", true); put("reference", "OM" + sales.values.sumOf { it.size }); put("statut", "execute") })
        },
        Route("GET", "/api/v1/money/guichet/config") { call ->
            auth.userOf(call)
            ok(buildJsonObject { put("ok", true); put("commission_pct", COMMISSION_PCT); put("devise", "GNF") })
        },
        Route("GET", "/api/v1/money/guichet/stats") { call ->
            val mine = sales[auth.userOf(call).id].orEmpty()
            val total = mine.sumOf { it.amount }
            ok(buildJsonObject {
                put("ok", true); put("total_ventes", mine.size); put("total_encaisse", total)
                put("total_commissions", (total * COMMISSION_PCT / 100).toLong()); put("devise", "GNF")
                put("ventes_jour", mine.count { it.date == LocalDate.now() })
            })
        },
    ) + swapRoutes()

    private fun soldeFenvanor(userId: String): JsonObject {
        val solde = unitesFenvanor[userId] ?: 0
        val convertible = rechargesOm.values.filter { it.userId == userId }.sumOf { it.reste } / GNF_PAR_UNITE
        return buildJsonObject {
            put("solde", solde); put("convertible", convertible); put("total", solde + convertible)
            put("equivalent_eur_cents", (solde + convertible) * EUR_CENTS_PAR_UNITE); put("devise", "FENVANOR")
        }
    }

    private fun local(numero: String) = numero.removePrefix("+").removePrefix("224").filter(Char::isDigit)

    /** Fees of a bridge transfer: 1 % debited by the source operator, 0.5 % by the destination, 500 GNF ours. */
    private fun simulation(call: Call): JsonObject {
        val montant = amount(call, "montant")
        val source = OPERATEURS[local(call.required("numeroSource")).take(2)] ?: throw Refusal(400, "Opérateur source inconnu.", "OPERATEUR_INCONNU")
        val dest = OPERATEURS[local(call.required("numeroDest")).take(2)] ?: throw Refusal(400, "Opérateur destinataire inconnu.", "OPERATEUR_INCONNU")
        val debit = montant / 100
        val credit = montant / 200
        return buildJsonObject {
            put("operateurSource", source); put("operateurDest", dest); put("montant", montant)
            put("fraisDebit", debit); put("fraisCredit", credit); put("fraisBrivaro", FRAIS_BRIDGE); put("fraisTotal", debit + credit + FRAIS_BRIDGE)
            put("montantNetDestinataire", montant - debit - credit - FRAIS_BRIDGE); put("poolSourceDisponible", true); put("poolDestDisponible", true)
        }
    }

    private fun prix(code: String, zone: String? = null) = JsonArray(PRIX.getValue(code).filterKeys { zone == null || it == zone }.map { (z, gnf) ->
        buildJsonObject { put("zone", z); put("devise_source", "GNF"); put("prix_affiche", gnf.toDouble()); put("prix_reel_gnf", gnf) }
    })

    /** 20 points, then 5 a savings deposit and 10 a paid instalment, up to 100. */
    fun score(userId: String): Int {
        val deposits = goals.values.filter { it.userId == userId }.sumOf { g -> movements[g.id].orEmpty().count { it.type == "deposit" } }
        val paid = activations.values.filter { it.userId == userId }.sumOf { it.paid.size }
        return minOf(100, 20 + 5 * deposits + 10 * paid)
    }

    private fun ineligibility(userId: String): String? =
        if (activations.values.count { it.userId == userId && it.montantPaye < it.montantTotal } >= 2) "Deux financements en cours au plus." else null

    private fun activationJson(a: Activation) = buildJsonObject {
        put("id", a.id); put("type", a.type); put("statut", if (a.montantPaye < a.montantTotal) "active" else "completee")
        put("montant_total", a.montantTotal); put("montant_paye", a.montantPaye); put("montant_restant", a.montantTotal - a.montantPaye)
        put("progression_pct", a.montantPaye * 100.0 / a.montantTotal); put("date_activation", a.date.toString())
        put("entite_type", "utilisateur"); put("entite_id", a.userId)
        put("contributions", JsonArray(a.contributions.map { c -> if (rank(c) in a.paid) JsonObject(c + buildJsonObject { put("statut", "payee") }) else c }))
    }

    private fun planJson(p: Plan) = buildJsonObject {
        put("slug", p.slug)
        put("nom", p.nom)
        put("prixGnf", p.prixGnf)
        put("periode", "mois")
        put("fonctionnalites", JsonArray(p.fonctionnalites.map { f -> buildJsonObject { put("inclus", true); put("libelle", f) } }))
    }

    private fun subscriptionJson(s: Subscription) = JsonObject(planJson(s.plan) + buildJsonObject {
        put("statut", "actif")
        put("debut", s.debut.toString())
        put("fin", s.fin.toString())
    })

    private fun goalOf(call: Call): Goal {
        val user = auth.userOf(call)
        return goals[call.params.getValue("id")]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "Objectif introuvable.", "OBJECTIF_INTROUVABLE")
    }

    private fun checkPin(user: AuthRoutes.Account, call: Call) {
        val pin = call.field("pin") ?: throw Refusal(400, "Code PIN requis.", "PIN_REQUIS")
        if (user.pinHash == null || user.pinHash != auth.hash(pin)) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
    }

    private fun amount(call: Call, name: String): Long =
        call.required(name).toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")

    private fun moved(goal: Goal, type: String, amount: Long): JsonObject {
        val movement = Movement(UUID.randomUUID().toString(), type, amount, Instant.now().toString())
        movements.getOrPut(goal.id) { mutableListOf() } += movement
        return buildJsonObject {
            put("transactionId", movement.id)
            put("objectif", goalJson(goal))
            put("soldeWallet", soldes[goal.userId] ?: 0)
        }
    }

    private fun goalJson(g: Goal) = buildJsonObject {
        put("id", g.id)
        put("name", g.name)
        put("targetAmount", g.targetAmount)
        put("currentAmount", g.currentAmount)
        put("devise", g.devise)
        g.targetDate?.let { put("targetDate", it) }
        put("status", if (g.currentAmount >= g.targetAmount) "completed" else "active")
        put("progressPercent", (g.currentAmount * 100 / g.targetAmount).toInt())
        g.autoDebitAmount?.let { put("autoDebitAmount", it) }
        g.autoDebitFrequency?.let { put("autoDebitFrequency", it) }
    }

    /**
     * Swaps: an offer is withdrawn by its holder alone; taking an offer holds the amount plus the premium from the taker's wallet (PIN checked);
     * the cash holder says the notes are handed over; the taker confirms, and the held e-money goes
     * to the cash holder less the fee ([FRAIS_SWAP_PCT] of the amount).
     */
    private fun swapRoutes() = listOf(
        Route("GET", "/api/v1/wallet/swap/offres") { call ->
            val user = auth.userOf(call)
            val montant = call.query("montant")?.toLongOrNull()
            ok(buildJsonObject { put("offres", JsonArray(offresSwap.values.filter { it.userId != user.id && (montant == null || montant in it.min..it.max) }.map(::offreJson))) })
        },
        Route("GET", "/api/v1/wallet/swap/offres/mes") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { put("offres", JsonArray(offresSwap.values.filter { it.userId == user.id }.map(::offreJson))) })
        },
        Route("DELETE", "/api/v1/wallet/swap/offres/{id}") { call ->
            val user = auth.userOf(call)
            offresSwap[call.params.getValue("id")]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            offresSwap.remove(call.params.getValue("id"))
            ok(buildJsonObject { put("retiree", true) })
        },
        Route("POST", "/api/v1/wallet/swap/offres") { call ->
            val user = auth.userOf(call)
            val min = amount(call, "montant_min")
            val max = amount(call, "montant_max")
            val prime = call.field("prime_pct")?.toLongOrNull()?.takeIf { it in 0..PRIME_SWAP_MAX_PCT } ?: throw Refusal(400, "Prime invalide.", "PRIME_INVALIDE")
            if (max < min) throw Refusal(400, "Le montant réservé est inférieur au billetage.", "MONTANT_INVALIDE")
            val offre = OffreSwap(UUID.randomUUID().toString(), user.id, min, max, prime)
            offresSwap[offre.id] = offre
            ok(buildJsonObject { put("offre", offreJson(offre)) })
        },
        Route("POST", "/api/v1/wallet/swap/demandes") { call ->
            val user = auth.userOf(call)
            val montant = amount(call, "montant")
            val min = call.field("montant_min")?.toLongOrNull() ?: 0
            if (min > montant) throw Refusal(400, "Le minimum dépasse le montant.", "MONTANT_INVALIDE")
            val swap = SwapEntry(UUID.randomUUID().toString(), null, user.id, null, montant, 0, 0, "OFFERT", call.field("ville"))
            swaps[swap.id] = swap
            ok(buildJsonObject { put("swap", swapJson(swap, user.id)) })
        },
        Route("GET", "/api/v1/wallet/swap/mes") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { put("swaps", JsonArray(swaps.values.filter { user.id == it.electroniqueId || user.id == it.especesId }.reversed().map { swapJson(it, user.id) })) })
        },
        Route("POST", "/api/v1/wallet/swap/{id}/prendre") { call ->
            val user = auth.userOf(call)
            val offre = offresSwap[call.params.getValue("id")]?.takeIf { it.userId != user.id } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            val montant = amount(call, "montant")
            if (montant !in offre.min..offre.max) throw Refusal(422, "Montant hors de la fourchette de l'offre.", "HORS_FOURCHETTE")
            checkPin(user, call)
            val prime = montant * offre.primePct / 100
            val solde = soldes[user.id] ?: 0
            if (montant + prime > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[user.id] = solde - montant - prime
            val swap = SwapEntry(UUID.randomUUID().toString(), offre.id, user.id, offre.userId, montant, prime, montant * FRAIS_SWAP_PCT / 100, "APPARIE", null)
            swap.dates["sequestre_le"] = Instant.now().toString()
            swaps[swap.id] = swap
            ok(buildJsonObject { put("swap", swapJson(swap, user.id)) })
        },
        // A swap priced before it is confirmed: the premium at the rate given and the fee on the amount.
        Route("POST", "/api/v1/wallet/swap/estimation") { call ->
            auth.userOf(call)
            val montant = amount(call, "montant")
            val prime = (montant * (call.field("prime_pct")?.toDoubleOrNull()?.coerceIn(0.0, PRIME_SWAP_MAX_PCT.toDouble()) ?: 0.0) / 100).toLong()
            ok(buildJsonObject { put("estimation", buildJsonObject { put("montant", montant); put("prime", prime); put("frais", montant * FRAIS_SWAP_PCT / 100); put("total", montant + prime) }) })
        },
        // Either party disputes a swap not yet settled: the held e-money stays held until the dispute is judged.
        Route("POST", "/api/v1/wallet/swap/{id}/litige") { call ->
            val user = auth.userOf(call)
            val swap = swapOf(call, user.id)
            if (swap.statut != "APPARIE" && swap.statut != "REMIS") throw Refusal(409, "Litige impossible à ce stade.", "STATUT_INVALIDE")
            swap.statut = "LITIGE"
            swap.dates["motif_litige"] = call.required("motif")
            ok(buildJsonObject { put("swap", swapJson(swap, user.id)) })
        },
        Route("GET", "/api/v1/wallet/swap/{id}") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { put("swap", swapJson(swapOf(call, user.id), user.id)) })
        },
        Route("POST", "/api/v1/wallet/swap/{id}/remettre") { call ->
            val user = auth.userOf(call)
            val swap = swapOf(call, user.id)
            if (swap.especesId != user.id || swap.statut != "APPARIE") throw Refusal(409, "Remise impossible à ce stade.", "STATUT_INVALIDE")
            swap.statut = "REMIS"
            swap.dates["remis_le"] = Instant.now().toString()
            ok(buildJsonObject { put("swap", swapJson(swap, user.id)) })
        },
        Route("POST", "/api/v1/wallet/swap/{id}/terminer") { call ->
            val user = auth.userOf(call)
            val swap = swapOf(call, user.id)
            if (swap.electroniqueId != user.id || swap.statut != "REMIS") throw Refusal(409, "Les billets ne sont pas encore remis.", "STATUT_INVALIDE")
            swap.statut = "REGLE"
            swap.note = call.field("note")?.toIntOrNull()?.coerceIn(1, 5)
            swap.dates["regle_le"] = Instant.now().toString()
            val especes = swap.especesId!!
            soldes[especes] = (soldes[especes] ?: 0) + swap.montant + swap.prime - swap.frais
            ok(buildJsonObject { put("swap", swapJson(swap, user.id)) })
        },
    )

    private fun swapOf(call: Call, userId: String): SwapEntry =
        swaps[call.params.getValue("id")]?.takeIf { userId == it.electroniqueId || userId == it.especesId } ?: throw Refusal(404, "Échange introuvable.", "SWAP_INTROUVABLE")

    private fun offreJson(o: OffreSwap) = buildJsonObject {
        put("id", o.id); put("montant_min", o.min); put("montant_max", o.max); put("prime_pct", o.primePct)
    }

    private fun swapJson(s: SwapEntry, userId: String) = buildJsonObject {
        put("id", s.id); s.annonceId?.let { put("annonce_id", it) }
        put("porteur_electronique_id", s.electroniqueId); s.especesId?.let { put("porteur_especes_id", it) }
        put("montant", s.montant); put("prime", s.prime); put("frais", s.frais); put("devise", "GNF"); put("statut", s.statut)
        s.dates.forEach { (k, v) -> put(k, v) }
        s.lieu?.let { put("lieu_texte", it) }
        put("expire_le", s.createdAt.plus(Duration.ofDays(1)).toString()); put("created_at", s.createdAt.toString())
        put("role", if (userId == s.electroniqueId) "porteur_electronique" else "porteur_especes")
    }

    companion object {
        private fun rank(c: JsonObject) = c.getValue("numero").jsonPrimitive.content.toInt()
        private fun due(c: JsonObject) = c.getValue("montant").jsonPrimitive.content.toLong()

        /** An exchange turns 500 points into 50 000 GNF on the wallet. */
        const val POINTS_PAR_ECHANGE = 500
        const val GNF_PAR_ECHANGE = 50_000L

        /** Fixed yearly margin of each financing product, in percent; an activity point lets 10 000 GNF be engaged. */
        val MARGES = mapOf("murabaha" to 10L, "ijara" to 8L, "musharaka" to 6L, "qard_hasan" to 0L)
        const val PLAFOND_PAR_POINT = 10_000L

        /** Operators by the first two digits of a Guinean number; the bridge's own fee; the counter's commission. */
        val OPERATEURS = mapOf("62" to "orange", "66" to "mtn", "65" to "cellcom")
        const val FRAIS_BRIDGE = 500L
        const val COMMISSION_PCT = 2.0

        /** A FENVANOR unit costs 1 000 GNF and is worth 10 euro cents. */
        const val GNF_PAR_UNITE = 1_000L

        /** A swap's fee, in percent of its amount; the highest premium a cash holder may ask. */
        const val FRAIS_SWAP_PCT = 1L
        const val PRIME_SWAP_MAX_PCT = 10L
        const val EUR_CENTS_PAR_UNITE = 10L

        /** Orange Money catalogue: code, name, category; and each item's price by zone, in GNF. */
        val CATALOGUE = listOf(
            Triple("pass-jour-1go", "Jour 1 Go", "pass"), Triple("pass-semaine-5go", "Semaine 5 Go", "pass"),
            Triple("pass-mois-20go", "Mois 20 Go", "pass"), Triple("credit-5000", "Crédit 5 000", "credit"),
        )
        val PRIX = mapOf(
            "pass-jour-1go" to mapOf("GN" to 5_000L, "SN" to 6_000L), "pass-semaine-5go" to mapOf("GN" to 20_000L),
            "pass-mois-20go" to mapOf("GN" to 60_000L), "credit-5000" to mapOf("GN" to 5_000L),
        )

        /** Loyalty challenges: id, title, deposits on savings goals to reach. */
        val DEFIS = listOf(Triple("premier-depot", "Premier dépôt d'épargne", 1), Triple("epargnant-regulier", "Trois dépôts d'épargne", 3))

        /** The Business plans catalogue. */
        val PLANS = listOf(
            Plan("gratuit", "Gratuit", 0, listOf("Portefeuille", "Paiements")),
            Plan("pro", "Pro", 50_000, listOf("Boutique en ligne", "Statistiques de vente")),
            Plan("business", "Business", 150_000, listOf("Boutique en ligne", "Statistiques de vente", "Comptes employés")),
        )
    }
}
