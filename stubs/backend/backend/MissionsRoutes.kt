/*
 * Backend stand-in (missions): the calls of the missions home. Missions and offers are
 * stored as posted and listed back (a missions page in the envelope with its page fields; offers
 * and providers as lists, filtered by the query the app sends). Categories are catalogue data,
 * seeded below. A mission's life: an agent accepts it and validates its steps; the owner funds a
 * step in escrow (PIN, from his wallet balance), releases a validated step to the agent's balance,
 * validates the delivered mission or cancels it (what is still in escrow goes back to him).
 * An offer: registered providers apply; its author alone sees the candidatures, attributes it to
 * one (the amount is blocked from his wallet), ends it (the escrow goes to the provider's wallet)
 * or withdraws it (the escrow goes back to him). The mission builder: its catalogue of models
 * (seeded below), a mission composed from one (its nodes the model's steps, the first one open),
 * read back by its owner alone. A provider's page: his profile and the marks given to the missions he
 * carried out. His applications are listed for him; one still pending can be withdrawn.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

class MissionsRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    /** The service categories (catalogue data). */
    private val categories = listOf(
        "menage" to "Ménage", "plomberie" to "Plomberie", "electricite" to "Électricité",
        "informatique" to "Informatique", "livraison" to "Livraison",
    )
    /** The mission builder's models (catalogue data): key → label and the steps a composed mission starts with. */
    private val modeles = mapOf(
        "renovation" to ("Rénovation" to listOf("Devis", "Travaux", "Réception")),
        "evenement" to ("Événement" to listOf("Lieu", "Traiteur", "Animation")),
    )
    /** Composed missions: id → (owner id, mission). */
    val dossiers = mutableMapOf<String, Pair<String, JsonObject>>()

    /** POST /mission-builder/missions: a mission composed from the model [cle]. */
    fun composer(userId: String, cle: String): JsonObject {
        val (libelle, etapes) = modeles[cle] ?: throw Refusal(404, "Modèle inconnu.", "MODELE_INCONNU")
        val id = UUID.randomUUID().toString()
        return buildJsonObject {
            put("id", id); put("titre", libelle)
            put("noeuds", JsonArray(etapes.mapIndexed { i, e -> buildJsonObject { put("cle", "$id-${i + 1}"); put("libelle", e); put("etat", if (i == 0) "ouvert" else "en_attente") } }))
        }.also { dossiers[id] = userId to it }
    }

    val missions = mutableListOf<JsonObject>()
    val offres = mutableListOf<JsonObject>()
    val prestataires = mutableListOf<JsonObject>()
    val candidatures = mutableListOf<JsonObject>()

    /** POST /missions: a mission the user commissions, open until an agent takes it. */
    fun createMission(userId: String, titre: String, categorie: String?, budget: Long, etapes: List<Pair<String, Long>> = emptyList()): JsonObject = buildJsonObject {
        put("id", UUID.randomUUID().toString()); put("titre", titre); put("categorie", categorie)
        put("budget", budget); put("statut", "ouverte"); put("createur_id", userId)
        put("etapes", JsonArray(etapes.map { (t, m) -> buildJsonObject { put("id", UUID.randomUUID().toString()); put("titre", t); put("montant", m); put("statut", "en_attente") } }))
    }.also { missions += it }

    /** Idempotency keys of step fundings already done, with their answer. */
    private val provisions = mutableMapOf<String, JsonObject>()

    private fun mission(call: Call): Pair<Int, JsonObject> {
        val i = missions.indexOfFirst { it.text("id") == call.params["missionId"] }
        if (i < 0) throw Refusal(404, "Mission introuvable.", "MISSION_INTROUVABLE")
        return i to missions[i]
    }

    private fun JsonObject.with(vararg fields: Pair<String, JsonElement>): JsonObject = JsonObject(this + fields)

    private fun etapes(m: JsonObject): List<JsonObject> = (m["etapes"] as? JsonArray).orEmpty().map { it as JsonObject }

    /** Changes one step of mission [i] (the step named in the path); answers the new step. */
    private fun changeEtape(i: Int, call: Call, change: (JsonObject) -> JsonObject): JsonObject {
        val steps = etapes(missions[i])
        val e = steps.indexOfFirst { it.text("id") == call.params["etapeId"] }
        if (e < 0) throw Refusal(404, "Étape introuvable.", "ETAPE_INTROUVABLE")
        val step = change(steps[e])
        missions[i] = missions[i].with("etapes" to JsonArray(steps.toMutableList().also { it[e] = step }))
        return step
    }

    private fun owner(m: JsonObject, user: AuthRoutes.Account) {
        if (m.text("createur_id") != user.id) throw Refusal(403, "Seul le commanditaire peut faire cela.", "NON_PROPRIETAIRE")
    }

    private fun offre(call: Call, user: AuthRoutes.Account, auteur: Boolean): Int {
        val i = offres.indexOfFirst { it.text("id") == call.params["offreId"] }
        if (i < 0) throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
        if (auteur && offres[i].text("auteur_id") != user.id) throw Refusal(403, "Réservé à l'auteur de l'offre.", "NON_AUTEUR")
        return i
    }

    /** Moves the offer's blocked escrow to [to] under [statut] ("verse" or "rendu"). */
    private fun solderSequestre(i: Int, to: String?, statut: String, champ: String) {
        val seq = offres[i]["sequestre"] as? JsonObject ?: return
        if (seq.text("statut") != "bloque") return
        val montant = seq.text("solde")!!.toLong()
        if (to != null) credit(to, montant)
        offres[i] = offres[i].with("sequestre" to seq.with("statut" to JsonPrimitive(statut), "solde" to JsonPrimitive(0), champ to JsonPrimitive(montant)))
    }

    private fun credit(userId: String, montant: Long) { wallet.soldes[userId] = wallet.soldes.getOrDefault(userId, 0) + montant }

    /** POST /missions/offres: an offer published by [userId], open to applications. */
    fun publishOffre(userId: String, body: JsonObject): JsonObject = JsonObject(
        body + buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("statut", "ouverte"); put("auteur_id", userId)
        },
    ).also { offres += it }

    /** POST /missions/prestataire/inscription: the user's provider profile. */
    fun registerPrestataire(userId: String, nom: String, body: JsonObject): JsonObject {
        if (prestataires.any { it.text("user_id") == userId }) throw Refusal(409, "Vous êtes déjà prestataire.", "DEJA_PRESTATAIRE")
        return JsonObject(body + buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("user_id", userId); put("nom_professionnel", nom)
            put("disponible", true); put("note_moyenne", 0.0); put("nombre_avis", 0)
        }).also { prestataires += it }
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/mission-builder/catalogue") { _ ->
            ok(buildJsonObject { put("categories", JsonArray(modeles.map { (cle, m) -> buildJsonObject { put("cle", cle); put("libelle", m.first) } })) })
        },
        Route("POST", "/api/v1/mission-builder/missions") { call -> ok(composer(auth.userOf(call).id, call.required("categorie"))) },
        Route("GET", "/api/v1/mission-builder/missions/{id}") { call ->
            val user = auth.userOf(call).id
            ok(dossiers[call.params["id"]]?.takeIf { it.first == user }?.second ?: throw Refusal(404, "Mission introuvable.", "MISSION_INTROUVABLE"))
        },
        Route("GET", "/api/v1/missions") { call ->
            val user = auth.userOf(call)
            val page = missions.filter { m ->
                call.params["statut"].let { it == null || it == m.text("statut") } &&
                    call.params["categorie"].let { it == null || it == m.text("categorie") } &&
                    (call.params["mine"] != "true" || m.text("createur_id") == user.id)
            }
            Reply(200, buildJsonObject {
                put("succes", true); put("donnees", JsonArray(page)); put("total", page.size)
                put("page", 1); put("parPage", 20); put("totalPages", 1)
            })
        },
        Route("POST", "/api/v1/missions") { call ->
            val user = auth.userOf(call)
            val budget = (call.field("budget") ?: call.field("montant"))?.toLongOrNull()?.takeIf { it > 0 }
                ?: throw Refusal(400, "Budget invalide.", "MONTANT_INVALIDE")
            ok(createMission(user.id, call.field("titre") ?: call.required("objet"), call.field("categorie"), budget))
        },
        Route("PATCH", "/api/v1/missions/{missionId}/accept") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            if (m.text("createur_id") == user.id) throw Refusal(403, "Vous ne pouvez pas accepter votre propre mission.", "PROPRIETAIRE")
            if (m.text("statut") != "ouverte") throw Refusal(409, "Cette mission n'est plus ouverte.", "MISSION_NON_OUVERTE")
            missions[i] = m.with("statut" to JsonPrimitive("en_cours"), "agent_id" to JsonPrimitive(user.id), "agent_nom" to JsonPrimitive(user.prenom ?: user.telephone))
            ok(missions[i])
        },
        Route("PATCH", "/api/v1/missions/{missionId}/annuler") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            if (m.text("statut") !in setOf("ouverte", "en_cours")) throw Refusal(409, "Cette mission ne peut plus être annulée.", "MISSION_NON_ANNULABLE")
            if (m.text("agent_id") == user.id) {
                // The agent withdraws: the mission is open again.
                missions[i] = JsonObject(m - "agent_id" - "agent_nom").with("statut" to JsonPrimitive("ouverte"))
                return@Route ok(buildJsonObject { put("rembourse", 0) })
            }
            owner(m, user)
            val bloque = etapes(m).filter { it["sequestre_le"] != null && it["libere_le"] == null }.sumOf { it.text("montant")!!.toLong() }
            credit(user.id, bloque)
            missions[i] = m.with("statut" to JsonPrimitive("annulee"), "rembourse_le" to JsonPrimitive(Instant.now().toString()))
            ok(buildJsonObject { put("rembourse", bloque) })
        },
        Route("POST", "/api/v1/missions/{missionId}/validate") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            owner(m, user)
            if (m.text("statut") != "livree") throw Refusal(409, "La mission n'est pas livrée.", "MISSION_NON_LIVREE")
            missions[i] = m.with("statut" to JsonPrimitive("validee"))
            ok(null)
        },
        Route("POST", "/api/v1/missions/{missionId}/noter") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            owner(m, user)
            if (m.text("statut") !in setOf("livree", "validee") || m["note_agent"] != null) throw Refusal(409, "Cette mission ne peut pas être notée.", "NOTATION_IMPOSSIBLE")
            val note = call.field("note")?.toIntOrNull()?.takeIf { it in 1..5 } ?: throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            missions[i] = m.with("note_agent" to JsonPrimitive(note), "commentaire_agent" to JsonPrimitive(call.field("commentaire")?.ifBlank { null }))
            ok(buildJsonObject { put("note", note) })
        },
        Route("POST", "/api/v1/missions/{missionId}/etapes/{etapeId}/valider") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            if (m.text("agent_id") != user.id || m.text("statut") != "en_cours") throw Refusal(403, "Seul le prestataire de la mission valide ses étapes.", "NON_PRESTATAIRE")
            changeEtape(i, call) { it.with("statut" to JsonPrimitive("validee")) }
            // The last step validated delivers the mission.
            if (etapes(missions[i]).all { it.text("statut") == "validee" }) missions[i] = missions[i].with("statut" to JsonPrimitive("livree"))
            ok(JsonArray(etapes(missions[i])))
        },
        Route("PATCH", "/api/v1/missions/{missionId}/etapes/{etapeId}/provisionner") { call ->
            val user = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Clé d'idempotence manquante.", "CLE_MANQUANTE")
            provisions[cle]?.let { return@Route ok(it) }
            val (i, m) = mission(call)
            owner(m, user)
            if (m.text("statut") !in setOf("ouverte", "en_cours", "livree")) throw Refusal(409, "Cette mission est close.", "MISSION_CLOSE")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val step = changeEtape(i, call) { e ->
                if (e["sequestre_le"] != null) throw Refusal(409, "Cette étape est déjà bloquée.", "DEJA_BLOQUEE")
                val montant = e.text("montant")!!.toLong()
                if (wallet.soldes.getOrDefault(user.id, 0) < montant) throw Refusal(402, "Solde insuffisant.", "SOLDE_INSUFFISANT")
                credit(user.id, -montant)
                e.with("sequestre_le" to JsonPrimitive(Instant.now().toString()))
            }
            ok(buildJsonObject { put("montant", step.text("montant")!!.toLong()) }.also { provisions[cle] = it })
        },
        Route("PATCH", "/api/v1/missions/{missionId}/etapes/{etapeId}/liberer") { call ->
            val user = auth.userOf(call)
            val (i, m) = mission(call)
            owner(m, user)
            val agent = m.text("agent_id") ?: throw Refusal(409, "Aucun prestataire sur cette mission.", "SANS_PRESTATAIRE")
            val step = changeEtape(i, call) { e ->
                if (e["sequestre_le"] == null || e["libere_le"] != null) throw Refusal(409, "Rien n'est bloqué pour cette étape.", "RIEN_A_LIBERER")
                if (e.text("statut") != "validee") throw Refusal(409, "L'étape n'est pas encore validée.", "ETAPE_NON_VALIDEE")
                e.with("libere_le" to JsonPrimitive(Instant.now().toString()))
            }
            val montant = step.text("montant")!!.toLong()
            credit(agent, montant)
            ok(buildJsonObject { put("montant", montant) })
        },
        Route("GET", "/api/v1/missions/prestataire/profil") { call ->
            val user = auth.userOf(call)
            val profil = prestataires.firstOrNull { it.text("user_id") == user.id } ?: throw Refusal(404, "Vous n'êtes pas encore prestataire.", "NON_PRESTATAIRE")
            ok(buildJsonObject { put("profil", profil) })
        },
        Route("GET", "/api/v1/missions/prestataire/{id}") { call ->
            auth.userOf(call)
            val profil = prestataires.firstOrNull { it.text("id") == call.params["id"] } ?: throw Refusal(404, "Prestataire introuvable.", "PRESTATAIRE_INTROUVABLE")
            ok(buildJsonObject {
                put("profil", profil)
                put("competences", JsonArray((profil["competences"] as? JsonArray).orEmpty().map { c -> buildJsonObject { put("nom", c) } }))
                // The reviews: the marks the owners gave the missions this provider carried out.
                put("avis", JsonArray(missions.filter { it.text("agent_id") == profil.text("user_id") && it["note_agent"] != null }.map { m ->
                    buildJsonObject {
                        put("note", m["note_agent"]!!); put("auteur_nom", auth.accounts[m.text("createur_id")]?.prenom)
                        put("commentaire", m["commentaire_agent"] ?: JsonNull)
                    }
                }))
            })
        },
        Route("GET", "/api/v1/missions/mes-candidatures") { call ->
            val p = prestataires.firstOrNull { it.text("user_id") == auth.userOf(call).id }
            ok(JsonArray(candidatures.filter { p != null && it.text("prestataire_id") == p.text("id") }.map { c ->
                val o = offres.first { it.text("id") == c.text("offre_id") }
                c.with("offre_titre" to o["titre"]!!, "budget_min" to (o["budget_min"] ?: JsonNull), "budget_max" to (o["budget_max"] ?: JsonNull))
            }))
        },
        Route("DELETE", "/api/v1/missions/candidatures/{id}") { call ->
            val p = prestataires.firstOrNull { it.text("user_id") == auth.userOf(call).id }
            val i = candidatures.indexOfFirst { it.text("id") == call.params["id"] && p != null && it.text("prestataire_id") == p.text("id") }
            if (i < 0) throw Refusal(404, "Candidature introuvable.", "CANDIDATURE_INTROUVABLE")
            if (candidatures[i].text("statut") != "en_attente") throw Refusal(409, "Seule une candidature en attente se retire.", "CANDIDATURE_NON_RETIRABLE")
            candidatures[i] = candidatures[i].with("statut" to JsonPrimitive("retiree"))
            ok(null)
        },
        Route("GET", "/api/v1/missions/categories") { call ->
            auth.userOf(call)
            ok(JsonArray(categories.map { (id, nom) -> buildJsonObject { put("id", id); put("nom", nom) } }))
        },
        Route("GET", "/api/v1/missions/offres") { call ->
            auth.userOf(call)
            ok(JsonArray(offres.filter { o ->
                listOf("statut", "categorie_id", "type", "region").all { k -> call.params[k].let { it == null || it == o.text(k) } }
            }))
        },
        Route("POST", "/api/v1/missions/offres") { call ->
            val user = auth.userOf(call)
            call.required("titre")
            val cle = call.header("Idempotency-Key")
            cle?.let { provisions[it] }?.let { return@Route ok(it) }
            ok(buildJsonObject { put("offre", publishOffre(user.id, call.body)) }.also { if (cle != null) provisions[cle] = it })
        },
        Route("GET", "/api/v1/missions/prestataires") { call ->
            auth.userOf(call)
            ok(JsonArray(prestataires.filter { p ->
                call.params["disponible"].let { it == null || it == p.text("disponible") } &&
                    call.params["region"].let { it == null || it == p.text("region") }
            }))
        },
        Route("POST", "/api/v1/missions/prestataire/inscription") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { put("profil", registerPrestataire(user.id, call.required("nom_professionnel"), call.body)) })
        },
        Route("POST", "/api/v1/missions/offres/{offreId}/postuler") { call ->
            val user = auth.userOf(call)
            val o = offres[offre(call, user, false)]
            if (o.text("statut") != "ouverte") throw Refusal(409, "Cette offre n'accepte plus de candidatures.", "OFFRE_FERMEE")
            if (o.text("auteur_id") == user.id) throw Refusal(403, "Vous ne pouvez pas postuler à votre offre.", "AUTEUR")
            val p = prestataires.firstOrNull { it.text("user_id") == user.id } ?: throw Refusal(403, "Inscrivez-vous d'abord comme prestataire.", "NON_PRESTATAIRE")
            val tarif = call.field("tarif_propose")?.toLongOrNull()
            val c = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("offre_id", o.text("id")); put("prestataire_id", p.text("id"))
                put("nom_professionnel", p.text("nom_professionnel")); put("message", call.field("message")?.ifBlank { null })
                put("tarif_propose", tarif); put("disponibilite", call.field("disponibilite")?.ifBlank { null }); put("statut", "en_attente")
                val montant = tarif ?: o.text("budget_max")?.toLongOrNull()
                put("sequestre_requis", montant != null); put("montant_sequestre", montant)
            }
            candidatures += c
            ok(buildJsonObject { put("candidature", c) })
        },
        Route("GET", "/api/v1/missions/offres/{offreId}/candidatures") { call ->
            val user = auth.userOf(call)
            val id = offres[offre(call, user, true)].text("id")
            ok(JsonArray(candidatures.filter { it.text("offre_id") == id }))
        },
        Route("PATCH", "/api/v1/missions/offres/{offreId}/attribuer") { call ->
            val user = auth.userOf(call)
            val cle = call.header("Idempotency-Key") ?: throw Refusal(400, "Clé d'idempotence manquante.", "CLE_MANQUANTE")
            provisions[cle]?.let { return@Route ok(it) }
            val i = offre(call, user, true)
            if (offres[i].text("statut") != "ouverte") throw Refusal(409, "Cette offre est déjà attribuée ou close.", "OFFRE_FERMEE")
            val id = offres[i].text("id")
            val choisie = candidatures.firstOrNull { it.text("offre_id") == id && it.text("prestataire_id") == call.required("prestataire_id") }
                ?: throw Refusal(404, "Candidature introuvable.", "CANDIDATURE_INTROUVABLE")
            val montant = choisie.text("montant_sequestre")?.toLongOrNull()
            if (montant != null && wallet.soldes.getOrDefault(user.id, 0) < montant) throw Refusal(402, "Solde insuffisant pour bloquer $montant GNF.", "SOLDE_INSUFFISANT")
            if (montant != null) credit(user.id, -montant)
            candidatures.replaceAll { c ->
                if (c.text("offre_id") != id) c
                else c.with("statut" to JsonPrimitive(if (c === choisie) "acceptee" else "refusee"))
            }
            val sequestre = montant?.let { buildJsonObject { put("statut", "bloque"); put("solde", it); put("montant_bloque", it); put("net_prevu", it) } }
            offres[i] = offres[i].with("statut" to JsonPrimitive("attribuee"), "prestataire_id" to JsonPrimitive(choisie.text("prestataire_id")))
                .let { o -> if (sequestre != null) o.with("sequestre" to sequestre) else o }
            ok(buildJsonObject {
                if (sequestre != null) put("sequestre", sequestre) else put("sans_sequestre", "Aucun budget n'est bloqué pour cette offre.")
            }.also { provisions[cle] = it })
        },
        Route("PATCH", "/api/v1/missions/offres/{offreId}/terminer") { call ->
            val user = auth.userOf(call)
            val i = offre(call, user, true)
            if (offres[i].text("statut") !in setOf("attribuee", "en_cours")) throw Refusal(409, "Cette offre n'est pas en cours.", "OFFRE_NON_ATTRIBUEE")
            val prestataire = prestataires.first { it.text("id") == offres[i].text("prestataire_id") }
            solderSequestre(i, prestataire.text("user_id"), "verse", "verse_prestataire")
            offres[i] = offres[i].with("statut" to JsonPrimitive("terminee"))
            ok(JsonArray(listOfNotNull(offres[i]["sequestre"]?.let { s -> buildJsonObject { put("sequestre", s) } })))
        },
        Route("PUT", "/api/v1/missions/offres/{offreId}") { call ->
            val user = auth.userOf(call)
            val i = offre(call, user, true)
            if (offres[i].text("statut") != "ouverte") throw Refusal(409, "Seule une offre ouverte se modifie.", "OFFRE_FERMEE")
            call.required("titre")
            offres[i] = offres[i].with(*call.body.filterKeys { it !in setOf("id", "statut", "auteur_id", "sequestre") }.toList().toTypedArray())
            ok(offres[i])
        },
        Route("DELETE", "/api/v1/missions/offres/{offreId}") { call ->
            val user = auth.userOf(call)
            val i = offre(call, user, true)
            if (offres[i].text("statut") !in setOf("ouverte", "attribuee", "en_cours")) throw Refusal(409, "Cette offre est déjà close.", "OFFRE_CLOSE")
            solderSequestre(i, user.id, "rendu", "rendu_client")
            offres[i] = offres[i].with("statut" to JsonPrimitive("retiree"))
            ok(null)
        },
        Route("GET", "/api/v1/missions/offres/{offreId}") { call ->
            ok(offres[offre(call, auth.userOf(call), false)])
        },
        // Last: the other GETs under /missions/ go first.
        Route("GET", "/api/v1/missions/{missionId}") { call ->
            val user = auth.userOf(call)
            val m = mission(call).second
            ok(m.with("est_proprietaire" to JsonPrimitive(m.text("createur_id") == user.id)))
        },
    )

    private fun JsonObject.text(key: String): String? = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.content
}
