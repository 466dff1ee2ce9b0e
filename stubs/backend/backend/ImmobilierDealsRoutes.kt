package backend

import java.time.YearMonth
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Immobilier deals and leases (/api/v1/immobilier…), in memory, beside [ImmobilierRoutes]
 * whose listings it reads. Rental applications: each candidate lists their own. Leases: this month's
 * rent as tenant or landlord sees it; the tenant pays it from the wallet with the PIN, once a
 * month, the landlord receiving it less the commission when the lease puts it on them. Incidents:
 * either party reports one on the lease and both list them; the landlord moves its status and
 * assigns a provider. Sale offers: a buyer offers on someone else's listing, the other side may
 * counter; the one an offer is addressed to accepts it, which opens the sale transaction. With the
 * platform's escrow (`gestion` "brivaro") the buyer's deposit must cover the commission; the buyer
 * pays it into escrow with the PIN (once per Idempotency-Key), the seller concludes with the PIN and
 * receives it less the commission, and a cancelled sale gives it back. Inspection reports: either
 * party opens the lease's check-in or check-out report (one of each), records items on the seeded
 * condition scale (an item recorded again is updated) until someone signs; check-out is compared
 * with check-in item by item, in scale steps. Direct debit: the tenant of an active lease signs one
 * mandate for the rent on a day from 1 to 28 (the lease's own day when it fixes one), may revoke it,
 * and when the rent changed accepts the new amount, which replaces the mandate, each with the PIN
 * (sent as the mandate's `signature`). Received
 * applications: the owner lists those on their listings, best score first, and accepts or refuses
 * one still under review; an accepted one opens the lease to sign at the listing's price.
 * Acquisition files: an accepted offer also opens the sale's file with buyer and seller as parties;
 * each party declares its marital status and shares its identity, a party invites a spouse by
 * phone, the deed type is chosen; the agreement is prepared once nothing else is missing, its
 * signatures (made outside the app, set in [partiesDossier]) are read back, and a signed file is
 * submitted. Entry fees: each tenant's, as the lease sets them (`frais_entree`). Reminders: the
 * landlord reminds the tenant once for each month since the lease began (`date_debut`, before
 * this one) whose rent is unpaid; each is kept in [relances]. Sale mandates: an agency proposes
 * one to a listing's owner (set in [mandatsVente]: no app call creates one); the owner signs it with
 * the PIN or refuses it with a reason, and ends a running one with a reason.
 */
/** The wallet account that holds sale deposits in escrow. */
const val ESCROW = "sequestre-immobilier"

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

    /** Sale offers and transactions by id. */
    val offres = linkedMapOf<String, JsonObject>()
    val transactions = linkedMapOf<String, JsonObject>()

    /** Deposits taken, by Idempotency-Key (the transaction's id as answered). */
    private val depots = mutableMapOf<String, String>()

    /** Inspection reports by id, and the items recorded on them (`constat_id`). */
    val constats = linkedMapOf<String, JsonObject>()
    val postes = mutableListOf<JsonObject>()

    /** The condition scale, best first (catalogue data). */
    private val echelle = listOf("neuf" to "Neuf", "bon" to "Bon état", "use" to "Usé", "degrade" to "Dégradé", "hors_service" to "Hors service")

    /** Direct-debit mandates by id (`bail_id`, `statut` "actif" while it runs). */
    val mandats = linkedMapOf<String, JsonObject>()

    /** Acquisition files by id, their parties (`dossier_id`, `compte_id` or `telephone`) and declared values. */
    val dossiers = linkedMapOf<String, JsonObject>()
    val partiesDossier = mutableListOf<JsonObject>()
    private val champsDossier = mutableListOf<JsonObject>()

    /** Agencies' sale mandates by id: `mandant_id` (the owner), `bien_id`, `agence_nom`, `etat` "propose", "actif", "refuse" or "termine". */
    val mandatsVente = linkedMapOf<String, JsonObject>()

    /** Leases whose entry fees the tenant paid. */
    private val fraisPayes = mutableSetOf<String>()

    /** Rent reminders sent: (bail id, month). */
    val relances = mutableListOf<Pair<String, String>>()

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

    private fun JsonObject.with(vararg changes: Pair<String, Any?>) = JsonObject(this + changes.map { (k, v) ->
        k to when (v) { is Number -> JsonPrimitive(v); is Boolean -> JsonPrimitive(v); else -> JsonPrimitive(v as String?) } })

    /** The platform's commission on a sale price (catalogue data); the app reads the rate as a percentage. */
    private val tauxCommissionVente = 0.025
    private fun commissionVente(prix: Long) = (prix * tauxCommissionVente).toLong()

    /** A new offer from [auteur] to [destinataire] on [bien]; in escrow mode the deposit must cover the commission. */
    private fun nouvelleOffre(call: Call, bien: JsonObject, auteur: String, destinataire: String, acheteur: String): JsonObject {
        val montant = call.required("montant").toDoubleOrNull()?.toLong()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
        val gestion = call.required("gestion")
        val depot = call.field("montant_depot")?.toDoubleOrNull()?.toLong()
        if (gestion == "brivaro" && (depot ?: 0) < commissionVente(montant))
            throw Refusal(422, "Le dépôt doit couvrir la commission.", "DEPOT_INFERIEUR_A_LA_COMMISSION")
        val id = UUID.randomUUID().toString()
        return buildJsonObject {
            put("id", id); put("bien_id", bien.str("id")); put("bien_titre", bien.str("titre")); put("auteur_id", auteur)
            put("destinataire_id", destinataire); put("acheteur_id", acheteur); put("vendeur_id", bien.str("proprietaire_id"))
            put("montant", montant); put("montant_depot", depot); put("gestion", gestion); put("statut", "en_attente")
        }.also { offres[id] = it }
    }

    /** The transaction of [call]'s id, when the caller is its buyer or seller. */
    private fun maTransaction(call: Call): JsonObject {
        val user = auth.userOf(call).id
        return transactions[call.params["id"]]?.takeIf { it.str("acheteur_id") == user || it.str("vendeur_id") == user }
            ?: throw Refusal(404, "Transaction introuvable.", "TRANSACTION_INTROUVABLE")
    }

    private fun saveTransaction(t: JsonObject, vararg changes: Pair<String, Any?>) = t.with(*changes, "updated_at" to java.time.Instant.now().toString())
        .also { transactions[it.str("id")!!] = it }

    private fun ventes() = listOf(
        Route("GET", "/api/v1/immobilier/transactions/commission-vente") { call ->
            val prix = call.query("prix")?.toLongOrNull() ?: throw Refusal(400, "Prix invalide.", "PRIX_INVALIDE")
            val commission = commissionVente(prix)
            ok(buildJsonObject { put("taux", tauxCommissionVente * 100); put("commission", commission); put("depot_minimum", commission) })
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/offres") { call ->
            val user = auth.userOf(call).id
            val bien = immobilier.biens[call.params["id"]] ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")
            if (bien.str("proprietaire_id") == user) throw Refusal(403, "Vous ne pouvez pas faire une offre sur votre bien.", "PROPRIETAIRE")
            ok(nouvelleOffre(call, bien, user, bien.str("proprietaire_id")!!, user))
        },
        Route("POST", "/api/v1/immobilier/offres/{id}/contre-offre") { call ->
            val user = auth.userOf(call).id
            val offre = offres[call.params["id"]]?.takeIf { it.str("destinataire_id") == user } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (offre.str("statut") != "en_attente") throw Refusal(409, "Cette offre n'attend plus de réponse.", "OFFRE_CLOSE")
            val bien = immobilier.biens[offre.str("bien_id")] ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")
            val contre = nouvelleOffre(call, bien, user, offre.str("auteur_id")!!, offre.str("acheteur_id")!!)
            offres[offre.str("id")!!] = offre.with("statut" to "contre_offre")
            ok(contre)
        },
        Route("GET", "/api/v1/immobilier/mes-offres") { call ->
            val user = auth.userOf(call).id
            ok(buildJsonObject {
                put("envoyees", JsonArray(offres.values.filter { it.str("auteur_id") == user }.asReversed()))
                put("recues", JsonArray(offres.values.filter { it.str("destinataire_id") == user }.asReversed()))
            })
        },
        Route("POST", "/api/v1/immobilier/offres/{id}/accepter") { call ->
            val user = auth.userOf(call).id
            val offre = offres[call.params["id"]]?.takeIf { it.str("destinataire_id") == user } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (offre.str("statut") != "en_attente") throw Refusal(409, "Cette offre n'attend plus de réponse.", "OFFRE_CLOSE")
            val acceptee = offre.with("statut" to "acceptee").also { offres[offre.str("id")!!] = it }
            val bien = immobilier.biens[offre.str("bien_id")]
            val id = UUID.randomUUID().toString()
            val montant = offre.long("montant")
            val transaction = buildJsonObject {
                put("id", id); put("bien_id", offre.str("bien_id")); put("offre_id", offre.str("id")); put("acheteur_id", offre.str("acheteur_id"))
                put("vendeur_id", offre.str("vendeur_id")); put("montant", montant); put("etape", "offre_acceptee"); put("gestion", offre.str("gestion"))
                put("montant_depot", offre.str("montant_depot")?.toDouble()); put("commission_prevue", commissionVente(montant))
                put("offre_montant", montant); put("bien_titre", bien?.str("titre")); put("bien_quartier", bien?.str("quartier"))
                put("bien_region", bien?.str("region")); put("created_at", java.time.Instant.now().toString())
            }.also { transactions[id] = it }
            ouvrirDossier(transaction)
            ok(buildJsonObject { put("offre", acceptee); put("transaction", transaction) })
        },
        Route("GET", "/api/v1/immobilier/mes-transactions") { call ->
            val user = auth.userOf(call).id
            ok(JsonArray(transactions.values.filter { it.str("acheteur_id") == user || it.str("vendeur_id") == user }.asReversed()))
        },
        Route("GET", "/api/v1/immobilier/transactions/{id}") { call ->
            val t = maTransaction(call)
            fun nom(id: String?) = auth.accounts[id]?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }
            ok(t.with("acheteur_nom" to nom(t.str("acheteur_id")), "vendeur_nom" to nom(t.str("vendeur_id"))))
        },
        Route("PATCH", "/api/v1/immobilier/transactions/{id}/etape") { call ->
            val t = maTransaction(call)
            if (t.str("etape") in setOf("cloture", "annulee")) throw Refusal(409, "La vente est terminée.", "VENTE_TERMINEE")
            val etape = call.required("etape")
            // Escrowed sales end by conclusion; a cancelled one gives the deposit back to the buyer.
            if (etape == "cloture" && t.str("escrow_id") != null) throw Refusal(409, "Le dépôt est en séquestre : concluez avec votre code.", "SEQUESTRE")
            if (etape == "annulee" && t.str("escrow_id") != null) wallet.debiter(ESCROW, t.str("acheteur_id")!!, t.long("montant_depot"), 0, "sequestre_rembourse", "Vente annulée")
            ok(saveTransaction(t, "etape" to etape, (if (etape == "annulee") "date_annulation" else "date_etape") to java.time.Instant.now().toString()))
        },
        Route("POST", "/api/v1/immobilier/transactions/{id}/depot") { call ->
            val user = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Idempotency-Key manquant.", "CLE_MANQUANTE")
            depots[cle]?.let { return@Route ok(transactions[it]) }
            val t = maTransaction(call)
            if (t.str("acheteur_id") != user.id) throw Refusal(403, "Seul l'acquéreur paie le dépôt.", "NON_ACQUEREUR")
            if (t.str("gestion") != "brivaro" || t.str("escrow_id") != null || t.str("etape") in setOf("cloture", "annulee"))
                throw Refusal(409, "Aucun dépôt à payer sur cette vente.", "DEPOT_IMPOSSIBLE")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            wallet.debiter(user.id, ESCROW, t.long("montant_depot"), 0, "sequestre", "Dépôt de vente")
            depots[cle] = t.str("id")!!
            ok(saveTransaction(t, "escrow_id" to "esc-" + t.str("id"), "date_depot" to java.time.Instant.now().toString()))
        },
        Route("POST", "/api/v1/immobilier/transactions/{id}/conclure") { call ->
            val user = auth.userOf(call)
            val t = maTransaction(call)
            if (t.str("vendeur_id") != user.id) throw Refusal(403, "Seul le vendeur conclut la vente.", "NON_VENDEUR")
            if (t.str("escrow_id") == null || t.str("etape") == "cloture") throw Refusal(409, "Aucun dépôt en séquestre.", "SEQUESTRE_REQUIS")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val commission = t.long("commission_prevue")
            val net = t.long("montant_depot") - commission
            if (net > 0) wallet.debiter(ESCROW, user.id, net, commission, "sequestre_verse", "Vente conclue") else wallet.soldes[ESCROW] = (wallet.soldes[ESCROW] ?: 0) - commission
            ok(saveTransaction(t, "etape" to "cloture", "date_cloture" to java.time.Instant.now().toString()))
        },
    )

    /** The report of [call]'s id with its lease, when the caller is a party of that lease. */
    private fun monConstat(call: Call): Pair<JsonObject, JsonObject> {
        val user = auth.userOf(call).id
        val constat = constats[call.params["id"]] ?: throw Refusal(404, "État des lieux introuvable.", "CONSTAT_INTROUVABLE")
        val bail = baux[constat.str("bail_id")]?.takeIf { it.str("locataire_id") == user || it.str("proprietaire_id") == user }
            ?: throw Refusal(404, "État des lieux introuvable.", "CONSTAT_INTROUVABLE")
        return constat to bail
    }

    private fun etatsDesLieux() = listOf(
        Route("GET", "/api/v1/immobilier/etats-lieux/echelle") { _ ->
            ok(JsonArray(echelle.map { (code, libelle) -> buildJsonObject { put("code", code); put("libelle", libelle) } }))
        },
        Route("GET", "/api/v1/immobilier/baux/{id}/etats-lieux/confrontation") { call ->
            val id = monBail(call).str("id")
            val parType = constats.values.filter { it.str("bail_id") == id }.associateBy { it.str("type_etat") }
            val (entree, sortie) = parType["entree"] to parType["sortie"]
            if (entree == null || sortie == null) return@Route ok(buildJsonObject {
                put("resume", buildJsonObject { put("confrontation_impossible", true); put("motif_impossible", "Il faut l'état des lieux d'entrée et celui de sortie.") })
                put("lignes", JsonArray(emptyList()))
            })
            fun items(c: JsonObject) = postes.filter { it.str("constat_id") == c.str("id") }.associateBy { it.str("piece") to it.str("element") }
            val (avant, apres) = items(entree) to items(sortie)
            fun rang(code: String?) = echelle.indexOfFirst { it.first == code }
            val lignes = (avant.keys + apres.keys).map { cle ->
                val (e, s) = avant[cle]?.str("etat") to apres[cle]?.str("etat")
                buildJsonObject {
                    put("piece", cle.first); put("element", cle.second); put("etat_entree", e); put("etat_sortie", s)
                    put("issue", if (e == null) "non_constate_a_l_entree" else if (s == null) "non_inspecte_a_la_sortie" else null)
                    put("ecart", if (e != null && s != null) rang(s) - rang(e) else null)
                }
            }
            fun compte(f: (JsonObject) -> Boolean) = lignes.count(f)
            ok(buildJsonObject {
                put("resume", buildJsonObject {
                    put("confrontation_impossible", false)
                    put("degradations", compte { it.long("ecart") > 0 }); put("reparations", compte { it.long("ecart") < 0 })
                    put("inchanges", compte { it.str("ecart") == "0" })
                    put("non_constates_a_l_entree", compte { it.str("issue") == "non_constate_a_l_entree" })
                    put("non_inspectes_a_la_sortie", compte { it.str("issue") == "non_inspecte_a_la_sortie" })
                })
                put("lignes", JsonArray(lignes))
            })
        },
        Route("GET", "/api/v1/immobilier/baux/{id}/etats-lieux") { call ->
            val id = monBail(call).str("id")
            ok(JsonArray(constats.values.filter { it.str("bail_id") == id }.map { c ->
                c.with("nombre_postes" to postes.count { it.str("constat_id") == c.str("id") })
            }))
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/etats-lieux") { call ->
            val id = monBail(call).str("id")
            val type = call.required("type_etat").takeIf { it == "entree" || it == "sortie" } ?: throw Refusal(400, "Type d'état des lieux inconnu.", "TYPE_INVALIDE")
            if (constats.values.any { it.str("bail_id") == id && it.str("type_etat") == type }) throw Refusal(409, "Cet état des lieux existe déjà.", "CONSTAT_EXISTANT")
            val constat = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("bail_id", id); put("type_etat", type); put("date_etat", java.time.LocalDate.now().toString())
                put("signataire_proprio", false); put("signataire_locataire", false)
            }
            constats[constat.str("id")!!] = constat
            ok(buildJsonObject { put("id", constat.str("id")) })
        },
        Route("GET", "/api/v1/immobilier/etats-lieux/{id}/postes") { call ->
            val id = monConstat(call).first.str("id")
            ok(JsonArray(postes.filter { it.str("constat_id") == id }))
        },
        Route("POST", "/api/v1/immobilier/etats-lieux/{id}/postes") { call ->
            val constat = monConstat(call).first
            if (constat.str("signataire_proprio") == "true" || constat.str("signataire_locataire") == "true")
                throw Refusal(409, "Signé, l'état des lieux ne se complète plus.", "CONSTAT_SIGNE")
            val etat = call.required("etat").takeIf { e -> echelle.any { it.first == e } } ?: throw Refusal(422, "État inconnu.", "ETAT_INVALIDE")
            val (piece, element) = call.required("piece") to call.required("element")
            val ancien = postes.indexOfFirst { it.str("constat_id") == constat.str("id") && it.str("piece") == piece && it.str("element") == element }
            val poste = buildJsonObject {
                put("id", if (ancien >= 0) postes[ancien].str("id") else UUID.randomUUID().toString()); put("constat_id", constat.str("id"))
                put("piece", piece); put("element", element); put("etat", etat); put("observation", call.field("observation"))
            }
            if (ancien >= 0) postes[ancien] = poste else postes += poste
            ok(buildJsonObject { put("id", poste.str("id")) })
        },
        Route("PATCH", "/api/v1/immobilier/etats-lieux/{id}/signer") { call ->
            val (constat, bail) = monConstat(call)
            val cote = if (bail.str("proprietaire_id") == auth.userOf(call).id) "signataire_proprio" else "signataire_locataire"
            val signe = constat.with(cote to true).also { constats[it.str("id")!!] = it }
            ok(buildJsonObject { put("complet", signe.str("signataire_proprio") == "true" && signe.str("signataire_locataire") == "true") })
        },
    )

    private fun mandatActif(bail: JsonObject) = mandats.values.lastOrNull { it.str("bail_id") == bail.str("id") && it.str("statut") == "actif" }

    /** The tenant's call on [call]'s lease with a signature; the lease's active mandate. */
    private fun gesteLocataire(call: Call): Pair<JsonObject, JsonObject?> {
        val bail = monBail(call)
        if (bail.str("locataire_id") != auth.userOf(call).id) throw Refusal(403, "Réservé au locataire.", "NON_LOCATAIRE")
        if (!auth.pinOk(auth.userOf(call), call.required("signature"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
        return bail to mandatActif(bail)
    }

    private fun nouveauMandat(bail: JsonObject, jour: Int) = buildJsonObject {
        put("id", UUID.randomUUID().toString()); put("bail_id", bail.str("id")); put("montant_mensuel", bail.long("loyer_mensuel"))
        put("loyer_gnf", bail.long("loyer_mensuel")); put("jour_prelevement", jour); put("fin_le", bail.str("fin_le")); put("statut", "actif")
        put("signe_le", java.time.Instant.now().toString())
    }.also { mandats[it.str("id")!!] = it }

    private fun finMandat(mandat: JsonObject, statut: String, motif: String) =
        mandat.with("statut" to statut, "termine_le" to java.time.Instant.now().toString(), "motif_fin" to motif).also { mandats[it.str("id")!!] = it }

    private fun prelevements() = listOf(
        Route("GET", "/api/v1/immobilier/baux/{id}/mandat-prelevement") { call ->
            val bail = monBail(call)
            val locataire = bail.str("locataire_id") == auth.userOf(call).id
            val actif = mandatActif(bail)
            val raison = when {
                !locataire -> "Seul le locataire autorise le prélèvement."
                bail.str("statut") != "actif" -> "Le bail n'est pas actif."
                actif != null -> "Un prélèvement est déjà actif."
                else -> null
            }
            val bailleur = auth.accounts[bail.str("proprietaire_id")]
            ok(buildJsonObject {
                put("mandat_actif", actif ?: kotlinx.serialization.json.JsonNull)
                put("a_reconduire", actif != null && actif.long("montant_mensuel") != bail.long("loyer_mensuel"))
                put("avenants_en_signature", JsonArray(emptyList()))
                put("roles", buildJsonObject { put("est_locataire", locataire) })
                put("contrat", buildJsonObject {
                    put("montant_mensuel", bail.long("loyer_mensuel")); put("fin_le", bail.str("fin_le")); put("jour_paiement", bail.str("jour_paiement")?.toIntOrNull())
                })
                put("signature", buildJsonObject { put("possible", raison == null); put("raison", raison) })
                put("bailleur", buildJsonObject { put("nom", bailleur?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }) })
            })
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/mandat-prelevement") { call ->
            val (bail, actif) = gesteLocataire(call)
            if (bail.str("statut") != "actif") throw Refusal(409, "Le bail n'est pas actif.", "BAIL_INACTIF")
            if (actif != null) throw Refusal(409, "Un prélèvement est déjà actif.", "MANDAT_ACTIF")
            val jour = bail.str("jour_paiement")?.toIntOrNull() ?: call.field("jour_prelevement")?.toIntOrNull()?.takeIf { it in 1..28 }
                ?: throw Refusal(400, "Choisissez un jour entre 1 et 28.", "JOUR_INVALIDE")
            ok(nouveauMandat(bail, jour))
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/mandat-prelevement/revoquer") { call ->
            val actif = gesteLocataire(call).second ?: throw Refusal(409, "Aucun prélèvement actif.", "AUCUN_MANDAT")
            ok(finMandat(actif, "revoque", "revocation"))
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/mandat-prelevement/accepter-avenant") { call ->
            val (bail, actif) = gesteLocataire(call)
            if (actif == null || actif.long("montant_mensuel") == bail.long("loyer_mensuel")) throw Refusal(409, "Aucun nouveau montant à accepter.", "RIEN_A_RECONDUIRE")
            finMandat(actif, "remplace", "avenant")
            ok(nouveauMandat(bail, actif.long("jour_prelevement").toInt()))
        },
    )

    /** An application as its reader sees it: the candidate's name and phone, the listing's title and price. */
    private fun vue(c: JsonObject): JsonObject {
        val bien = immobilier.biens[c.str("bien_id")]
        val candidat = auth.accounts[c.str("candidat_id")]
        return c.with("candidat_nom" to candidat?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }, "candidat_telephone" to candidat?.telephone,
            "bien_titre" to bien?.str("titre"), "bien_quartier" to bien?.str("quartier"), "bien_region" to bien?.str("region"),
            "bien_prix" to bien?.str("prix")?.toDoubleOrNull()?.toLong())
    }

    private fun classees(filtre: (JsonObject) -> Boolean) =
        ok(JsonArray(candidatures.values.filter(filtre).sortedByDescending { it.long("score_candidat") }.map(::vue)))

    private fun proprioDe(c: JsonObject) = immobilier.biens[c.str("bien_id")]?.str("proprietaire_id")

    private fun candidaturesRecues() = listOf(
        Route("GET", "/api/v1/immobilier/candidatures-recues") { call ->
            val user = auth.userOf(call).id
            classees { proprioDe(it) == user }
        },
        Route("GET", "/api/v1/immobilier/biens/{id}/candidatures") { call ->
            val bien = immobilier.biens[call.params["id"]]?.takeIf { it.str("proprietaire_id") == auth.userOf(call).id }
                ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")
            classees { it.str("bien_id") == bien.str("id") }
        },
        Route("GET", "/api/v1/immobilier/candidatures/{id}") { call ->
            val user = auth.userOf(call).id
            val c = candidatures[call.params["id"]]?.takeIf { proprioDe(it) == user || it.str("candidat_id") == user }
                ?: throw Refusal(404, "Candidature introuvable.", "CANDIDATURE_INTROUVABLE")
            ok(vue(c))
        },
        Route("PATCH", "/api/v1/immobilier/candidatures/{id}/statut") { call ->
            val user = auth.userOf(call).id
            val c = candidatures[call.params["id"]]?.takeIf { proprioDe(it) == user } ?: throw Refusal(404, "Candidature introuvable.", "CANDIDATURE_INTROUVABLE")
            val statut = call.required("statut").takeIf { it in setOf("en_examen", "acceptee", "refusee") } ?: throw Refusal(400, "Statut inconnu.", "STATUT_INVALIDE")
            if (c.str("statut") !in setOf("soumise", "en_examen")) throw Refusal(409, "Cette candidature est déjà décidée.", "DEJA_DECIDEE")
            val decidee = c.with("statut" to statut, "motif_refus" to call.field("motif_refus")).also { candidatures[it.str("id")!!] = it }
            val bail = if (statut != "acceptee") null else buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("bien_id", c.str("bien_id")); put("locataire_id", c.str("candidat_id"))
                put("proprietaire_id", user); put("loyer_mensuel", immobilier.biens[c.str("bien_id")]?.str("prix")?.toDoubleOrNull()?.toLong())
                put("statut", "a_signer")
            }.also { baux[it.str("id")!!] = it }
            ok(buildJsonObject { put("candidature", vue(decidee)); put("bail", bail ?: kotlinx.serialization.json.JsonNull) })
        },
    )

    private fun ouvrirDossier(t: JsonObject) {
        val id = UUID.randomUUID().toString()
        dossiers[id] = buildJsonObject {
            put("id", id); put("reference", "DA-" + id.take(6).uppercase()); put("type_operation", "vente"); put("statut", "en_cours")
            put("etape_courante", "constitution"); put("transaction_id", t.str("id")); put("bien_titre", t.str("bien_titre"))
        }
        for ((role, compte) in listOf("acquereur" to t.str("acheteur_id"), "vendeur" to t.str("vendeur_id"))) partiesDossier += buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("dossier_id", id); put("role", role); put("compte_id", compte)
            put("telephone", auth.accounts[compte]?.telephone); put("signee", false); put("identite_partagee", false)
        }
    }

    private fun estMoi(p: JsonObject, user: AuthRoutes.Account) = p.str("compte_id") == user.id || p.str("telephone") == user.telephone
    private fun partiesDe(id: String?) = partiesDossier.filter { it.str("dossier_id") == id }

    /** The file of [call]'s id (or the one holding the party of that id), when the caller is one of its parties. */
    private fun monDossier(call: Call, parPartie: Boolean = false): Pair<JsonObject, JsonObject> {
        val user = auth.userOf(call)
        val dossierId = if (parPartie) partiesDossier.firstOrNull { it.str("id") == call.params["id"] && estMoi(it, user) }?.str("dossier_id") else call.params["id"]
        val moi = partiesDe(dossierId).firstOrNull { estMoi(it, user) } ?: throw Refusal(404, "Dossier introuvable.", "DOSSIER_INTROUVABLE")
        return dossiers[dossierId]!! to moi
    }

    /** What the file still lacks before its agreement can be prepared. */
    private fun manques(d: JsonObject) = buildList {
        if (d.str("type_acte") == null) add("type_acte")
        for (p in partiesDe(d.str("id"))) {
            if (champsDossier.none { it.str("partie_id") == p.str("id") && it.str("cle") == "situation_matrimoniale" }) add("situation_matrimoniale:" + p.str("role"))
            if (p.str("identite_partagee") != "true") add("identite:" + p.str("role"))
        }
    }

    private fun majDossier(d: JsonObject, vararg changes: Pair<String, Any?>) = d.with(*changes).also { dossiers[it.str("id")!!] = it }

    private fun dossiersRoutes() = listOf(
        Route("GET", "/api/v1/immobilier/mes-dossiers") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(dossiers.values.filter { d -> partiesDe(d.str("id")).any { estMoi(it, user) } }.asReversed()))
        },
        Route("GET", "/api/v1/immobilier/dossiers/{id}") { call ->
            val user = auth.userOf(call)
            val (d, _) = monDossier(call)
            val parties = partiesDe(d.str("id"))
            ok(buildJsonObject {
                put("dossier", d)
                put("parties", JsonArray(parties.map { it.with("est_moi" to estMoi(it, user)) }))
                put("champs", JsonArray(champsDossier.filter { c -> parties.any { it.str("id") == c.str("partie_id") } }))
                put("manques", JsonArray(manques(d).map { JsonPrimitive(it) })); put("alertes", JsonArray(emptyList()))
            })
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/acte") { call ->
            val (d, _) = monDossier(call)
            if (d.str("convention_empreinte") != null) throw Refusal(409, "La convention est préparée : l'acte ne change plus.", "CONVENTION_PREPAREE")
            ok(buildJsonObject { put("type_acte", majDossier(d, "type_acte" to call.required("type_acte")).str("type_acte")) })
        },
        Route("PUT", "/api/v1/immobilier/dossiers/parties/{id}/champs/{cle}") { call ->
            val (_, moi) = monDossier(call, parPartie = true)
            val champ = buildJsonObject { put("partie_id", moi.str("id")); put("cle", call.params["cle"]); put("valeur", call.required("valeur")) }
            champsDossier.removeAll { it.str("partie_id") == moi.str("id") && it.str("cle") == call.params["cle"] }
            champsDossier += champ
            ok(champ)
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/parties") { call ->
            val (d, _) = monDossier(call)
            val telephone = call.required("telephone")
            if (partiesDe(d.str("id")).any { it.str("telephone") == telephone }) throw Refusal(409, "Cette personne est déjà partie au dossier.", "DEJA_PARTIE")
            val partie = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("dossier_id", d.str("id")); put("role", call.required("role")); put("telephone", telephone)
                put("compte_id", auth.accounts.values.firstOrNull { it.telephone == telephone }?.id); put("mode", call.field("mode"))
                put("signee", false); put("identite_partagee", false)
            }.also { partiesDossier += it }
            ok(buildJsonObject { put("partie", partie); put("sms_envoye", partie["compte_id"] is JsonNull) })
        },
        Route("POST", "/api/v1/immobilier/dossiers/parties/{id}/partager-identite") { call ->
            val (_, moi) = monDossier(call, parPartie = true)
            val le = java.time.Instant.now().toString()
            partiesDossier[partiesDossier.indexOf(moi)] = moi.with("identite_partagee" to true)
            ok(buildJsonObject { put("partie_id", moi.str("id")); put("partage", true); put("partage_le", le) })
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/convention") { call ->
            val (d, _) = monDossier(call)
            val manque = manques(d)
            if (manque.isNotEmpty()) throw Refusal(409, "Dossier incomplet : " + manque.joinToString(", "), "DOSSIER_INCOMPLET")
            val empreinte = java.security.MessageDigest.getInstance("SHA-256").digest((d.toString() + partiesDe(d.str("id")) + champsDossier).encodeToByteArray())
                .joinToString("") { "%02x".format(it) }
            majDossier(d, "convention_empreinte" to empreinte, "etape_courante" to "convention")
            val parties = partiesDe(d.str("id")); val autonomes = parties.count { p -> (p["mode"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content in listOf(null, "autonome") }
            ok(buildJsonObject { put("empreinte", empreinte); put("signataires", parties.size); put("autonomes", autonomes); put("liens_envoyes", parties.size - autonomes) })
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/convention/synchroniser") { call ->
            val (d, _) = monDossier(call)
            if (d.str("convention_empreinte") == null) throw Refusal(409, "La convention n'est pas préparée.", "CONVENTION_ABSENTE")
            val parties = partiesDe(d.str("id"))
            val signees = parties.count { it.str("signee") == "true" }
            if (signees == parties.size && d.str("convention_signee_le") == null)
                majDossier(d, "statut" to "convention_signee", "convention_signee_le" to java.time.Instant.now().toString())
            ok(buildJsonObject { put("signees", signees); put("complet", signees == parties.size) })
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/soumettre") { call ->
            val (d, _) = monDossier(call)
            if (d.str("statut") != "convention_signee") throw Refusal(409, "La convention doit être signée par toutes les parties.", "CONVENTION_NON_SIGNEE")
            ok(buildJsonObject { put("statut", majDossier(d, "statut" to "soumis", "etape_courante" to "validation").str("statut")) })
        },
        Route("POST", "/api/v1/immobilier/dossiers/{id}/retirer") { call ->
            val (d, _) = monDossier(call)
            if (d.str("statut") == "retire") throw Refusal(409, "Ce dossier est déjà retiré.", "DOSSIER_RETIRE")
            ok(buildJsonObject { put("statut", majDossier(d, "statut" to "retire").str("statut")) })
        },
        Route("GET", "/api/v1/immobilier/transactions/{id}/dossier") { call ->
            val user = auth.userOf(call)
            val t = maTransaction(call)
            val d = dossiers.values.firstOrNull { it.str("transaction_id") == t.str("id") } ?: return@Route ok(null)
            ok(buildJsonObject { put("id", d.str("id")); put("statut", d.str("statut")); put("ma_partie", partiesDe(d.str("id")).firstOrNull { estMoi(it, user) } ?: kotlinx.serialization.json.JsonNull) })
        },
    )

    /** The sale mandate of [call]'s id, given to the caller, in [etat]; moved to [nouvelEtat] with [changes]. */
    private fun changeMandat(call: Call, etat: String, nouvelEtat: String, vararg changes: Pair<String, Any?>): Reply {
        val mandat = mandatsVente[call.params["id"]]?.takeIf { it.str("mandant_id") == auth.userOf(call).id }
            ?: throw Refusal(404, "Mandat introuvable.", "MANDAT_INTROUVABLE")
        if (mandat.str("etat") != etat) throw Refusal(409, "Ce mandat n'est plus dans cet état.", "MANDAT_ETAT")
        return ok(mandat.with("etat" to nouvelEtat, *changes).also { mandatsVente[it.str("id")!!] = it })
    }

    private fun mandatsVenteRoutes() = listOf(
        Route("GET", "/api/v1/immobilier/mes-mandats-vente") { call ->
            val user = auth.userOf(call).id
            ok(JsonArray(mandatsVente.values.filter { it.str("mandant_id") == user }.map { m ->
                val bien = immobilier.biens[m.str("bien_id")]
                m.with("bien_titre" to bien?.str("titre"), "bien_quartier" to bien?.str("quartier"), "bien_ville" to bien?.str("region"))
            }.asReversed()))
        },
        Route("POST", "/api/v1/immobilier/mandats-vente/{id}/accepter") { call ->
            if (!auth.pinOk(auth.userOf(call), call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val now = java.time.Instant.now().toString()
            changeMandat(call, "propose", "actif", "accepte_le" to now, "debut_le" to now)
        },
        Route("POST", "/api/v1/immobilier/mandats-vente/{id}/refuser") { call ->
            changeMandat(call, "propose", "refuse", "motif_revocation" to call.field("motif"))
        },
        Route("POST", "/api/v1/immobilier/mandats-vente/{id}/terminer") { call ->
            changeMandat(call, "actif", "termine", "motif_revocation" to call.required("motif"), "revoque_le" to java.time.Instant.now().toString())
        },
    )

    override fun routes() = ventes() + etatsDesLieux() + prelevements() + candidaturesRecues() + dossiersRoutes() + mandatsVenteRoutes() + listOf(
        Route("GET", "/api/v1/immobilier/baux/{id}/frais") { call ->
            val bail = monBail(call)
            val locataire = auth.accounts[bail.str("locataire_id")]
            ok(JsonArray(listOf(buildJsonObject {
                put("bailLocataireId", bail.str("id") + "/" + bail.str("locataire_id")); put("utilisateurId", bail.str("locataire_id"))
                put("nom", locataire?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }); put("montant", bail.long("frais_entree"))
                put("devise", "GNF"); put("paye", bail.str("id") in fraisPayes)
            })))
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/frais/payer") { call ->
            val user = auth.userOf(call)
            val bail = monBail(call)
            if (bail.str("locataire_id") != user.id) throw Refusal(403, "Seul le locataire paie ses frais d'entrée.", "NON_LOCATAIRE")
            if (bail.str("id") in fraisPayes || bail.long("frais_entree") <= 0) throw Refusal(409, "Aucun frais d'entrée à payer.", "FRAIS_PAYES")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            wallet.debiter(user.id, bail.str("proprietaire_id")!!, bail.long("frais_entree"), 0, "frais_entree", "Frais d'entrée")
            fraisPayes += bail.str("id")!!
            ok(buildJsonObject {
                put("bailLocataireId", bail.str("id") + "/" + user.id); put("utilisateurId", user.id)
                put("montant", bail.long("frais_entree")); put("devise", "GNF"); put("paye", true)
            })
        },
        Route("GET", "/api/v1/immobilier/baux/{id}") { call ->
            val user = auth.userOf(call).id
            val bail = monBail(call)
            val proprio = auth.accounts[bail.str("proprietaire_id")]
            ok(bail.with("bien_titre" to immobilier.biens[bail.str("bien_id")]?.str("titre"), "bien_region" to immobilier.biens[bail.str("bien_id")]?.str("region"),
                "proprietaire_nom" to proprio?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }, "proprietaire_telephone" to proprio?.telephone,
                "prelevement_auto" to (mandatActif(bail) != null)).let { b ->
                JsonObject(b + mapOf(
                    "paiements" to JsonArray(loyersPayes.values.filter { it.str("bail_id") == bail.str("id") }),
                    "locataires" to JsonArray(listOfNotNull(auth.accounts[bail.str("locataire_id")]).map { l ->
                        buildJsonObject { put("utilisateur_id", l.id); put("nom", listOfNotNull(l.prenom, l.nom).joinToString(" ")); put("telephone", l.telephone) } }),
                    "mes_roles" to buildJsonObject { put("est_proprietaire", bail.str("proprietaire_id") == user); put("est_locataire", bail.str("locataire_id") == user) },
                ))
            })
        },
        Route("POST", "/api/v1/immobilier/baux/{id}/relances") { call ->
            val bail = monBail(call)
            if (bail.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Réservé au bailleur.", "NON_BAILLEUR")
            val debut = bail.str("date_debut")?.let { runCatching { YearMonth.parse(it.take(7)) }.getOrNull() } ?: YearMonth.now()
            val enRetard = generateSequence(debut) { it.plusMonths(1) }.takeWhile { it < YearMonth.now() }
                .map { it.toString() }.filter { "${bail.str("id")}/$it" !in loyersPayes }.toList()
            enRetard.forEach { relances += bail.str("id")!! to it }
            ok(buildJsonObject { put("relances_envoyees", enRetard.size) })
        },
        Route("GET", "/api/v1/immobilier/mes-baux") { call ->
            val user = auth.userOf(call).id
            fun nom(id: String?) = auth.accounts[id]?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }
            ok(JsonArray(baux.values.filter { it.str("locataire_id") == user || it.str("proprietaire_id") == user }.map { b ->
                b.with("role" to if (b.str("proprietaire_id") == user) "bailleur" else "locataire", "bien_titre" to immobilier.biens[b.str("bien_id")]?.str("titre"),
                    "proprietaire_nom" to nom(b.str("proprietaire_id")), "locataire_nom" to nom(b.str("locataire_id")), "nb_locataires" to 1)
            }.asReversed()))
        },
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
