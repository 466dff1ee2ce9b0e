package backend

import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Immobilier short stays, providers, simulators and land (/api/v1/immobilier…), in
 * memory. The provider directory is catalogue data, seeded below; it is filtered by type, region
 * and text (name, description), and a review (note 1–5) is stored and moves the provider's mean.
 * The simulators compute a loan's constant monthly payment and its schedule, a rental's yields and
 * the value it gains, and a rental's yearly cash flow, from the figures posted.
 * Short stays: the owner of a listing of [ImmobilierRoutes] sets its nightly price and capacity; a
 * quote counts the nights and the cleaning fee; a booking (PIN) moves the total from the guest's
 * wallet into escrow and blocks its dates until it is cancelled (full refund) or ends (paid to
 * the host at check-out). The host confirms, the guest checks in and out; either party opens a
 * dispute and the other answers it once, the escrow staying held while it is open; the guest
 * reviews a finished stay (1–5). Cancellation policies are stored and shown, not applied.
 */
class SejoursTerrainsRoutes(private val auth: AuthRoutes, private val immobilier: ImmobilierRoutes, private val wallet: WalletRoutes) : RouteTable {
    /** Short-stay settings by listing id, reservations, disputes by reservation, stay reviews by listing. */
    val sejours = linkedMapOf<String, JsonObject>()
    val reservations = linkedMapOf<String, JsonObject>()
    val litiges = mutableMapOf<String, JsonObject>()
    val avisSejour = mutableMapOf<String, MutableList<JsonObject>>()
    private val actives = setOf("demandee", "confirmee", "en_cours")

    /**
     * Land: parcel reservations by id (`acquereur_id`, `porteur_id`, `statut`, `echeances`…), made by
     * the subdivision's page; the contract and its instalments come from the developer (no call of the
     * build): tests put them here.
     */
    val reservationsParcelles = linkedMapOf<String, JsonObject>()

    /** A square parcel of [cote] degrees at ([lon], [lat]), as its GeoJSON Feature. */
    private fun parcelle(id: String, numero: String, lon: Double, lat: Double, prix: Long, surface: Double, usage: String = "lot") = buildJsonObject {
        put("type", "Feature"); put("id", id)
        put("geometry", buildJsonObject {
            put("type", "Polygon")
            put("coordinates", JsonArray(listOf(JsonArray(listOf(0 to 0, 1 to 0, 1 to 1, 0 to 1, 0 to 0).map { (x, y) ->
                JsonArray(listOf(JsonPrimitive(lon + x * 0.0003), JsonPrimitive(lat + y * 0.0003))) }))))
        })
        put("properties", buildJsonObject {
            put("id", id); put("numero", numero); put("usage", usage); put("prix", prix); put("surface_m2", surface)
            put("statut", if (usage == "lot") "disponible" else "indisponible"); put("statut_public", if (usage == "lot") "disponible" else "indisponible")
        })
    }

    /** The land projects on sale (catalogue data a user can't create through the app): project, its parcels, its developer, a programme's `batiments`. */
    val projetsFonciers = linkedMapOf(
        "pj-1" to buildJsonObject {
            put("projet", buildJsonObject { put("nom", "Cité Kagbelen"); put("nature", "lotissement"); put("reference", "LOT-2026-014") })
            put("commune", "Conakry")
            put("porteur_id", "porteur-kagbelen"); put("batiments", JsonArray(emptyList()))
            put("galrarel", buildJsonObject {
                put("type", "FeatureCollection")
                put("features", JsonArray(listOf(parcelle("pc-1", "12", -13.712, 9.509, 45_000_000, 400.0), parcelle("pc-2", "14", -13.7117, 9.509, 52_000_000, 480.0),
                    parcelle("pc-v", "", -13.7114, 9.509, 0, 120.0, "voirie"))))
            })
        },
    )

    /** A project's lots counted by public status. */
    private fun compteursDe(projet: JsonObject) = buildJsonObject {
        featuresDe(projet).filter { (it["properties"] as JsonObject).str("usage") == "lot" }.groupingBy { (it["properties"] as JsonObject).str("statut_public")!! }
            .eachCount().forEach { (k, n) -> put(k, n) }
    }

    private fun featuresDe(projet: JsonObject) = ((projet["galrarel"] as JsonObject)["features"] as JsonArray).map { it as JsonObject }

    /** Sets parcel [id]'s lifecycle status (and the public one it gives). */
    private fun statutParcelle(id: String?, statut: String) = projetsFonciers.forEach { (pid, projet) ->
        val features = featuresDe(projet)
        if (features.none { it.str("id") == id }) return@forEach
        val publique = mapOf("disponible" to "disponible", "vendue" to "vendue")[statut] ?: "reservee"
        projetsFonciers[pid] = projet.with("galrarel" to (projet["galrarel"] as JsonObject).with("features" to JsonArray(features.map {
            if (it.str("id") != id) it else it.with("properties" to (it["properties"] as JsonObject).with("statut" to statut, "statut_public" to publique))
        })))
    }

    private fun maReservationParcelle(call: Call): JsonObject =
        reservationsParcelles[call.params["id"]]?.takeIf { it.str("acquereur_id") == auth.userOf(call).id }
            ?: throw Refusal(404, "Réservation introuvable.", "RESERVATION_INTROUVABLE")

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    private fun JsonObject.num(key: String) = str(key)?.toDoubleOrNull() ?: 0.0
    private fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + pairs.map { (k, v) ->
        k to (v as? JsonElement ?: when (v) { null -> JsonNull; is Number -> JsonPrimitive(v); is Boolean -> JsonPrimitive(v); else -> JsonPrimitive(v.toString()) })
    })

    private fun monBien(call: Call): JsonObject {
        val bien = immobilier.biens[call.params["id"]] ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")
        if (bien.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Ce bien ne vous appartient pas.", "NON_PROPRIETAIRE")
        return bien
    }

    /** Nights of [call]'s dates on [bienId], checked against its capacity and the stays that hold them. */
    private fun devis(call: Call, bienId: String): JsonObject {
        val sejour = sejours[bienId] ?: throw Refusal(404, "Ce bien n'est pas proposé en court séjour.", "SEJOUR_INACTIF")
        val (arrivee, depart) = runCatching { LocalDate.parse(call.required("date_arrivee")) to LocalDate.parse(call.required("date_depart")) }
            .getOrElse { throw Refusal(400, "Dates invalides.", "DATES_INVALIDES") }
        val nuits = ChronoUnit.DAYS.between(arrivee, depart)
        if (nuits < 1 || arrivee.isBefore(LocalDate.now())) throw Refusal(400, "Dates invalides.", "DATES_INVALIDES")
        if ((call.body["nombre_voyageurs"]?.jsonPrimitive?.intOrNull ?: 1) > sejour.num("capacite_max")) throw Refusal(400, "Trop de voyageurs pour ce logement.", "CAPACITE_DEPASSEE")
        if (occupe(bienId, arrivee, depart)) throw Refusal(409, "Ces dates ne sont plus disponibles.", "DATES_INDISPONIBLES")
        val nuitees = sejour.num("prix_nuit") * nuits
        return buildJsonObject {
            put("date_arrivee", arrivee.toString()); put("date_depart", depart.toString()); put("nombre_nuits", nuits)
            put("prix_apres_remise", nuitees); put("frais_menage", sejour.num("frais_menage"))
            put("prix_total", nuitees + sejour.num("frais_menage")); put("annulation_politique", sejour.str("annulation_politique"))
        }
    }

    /** Whether a stay that holds its dates on [bienId] overlaps [arrivee]–[depart]. */
    private fun occupe(bienId: String, arrivee: LocalDate, depart: LocalDate) = reservations.values.any {
        it.str("bien_id") == bienId && it.str("statut") in actives && LocalDate.parse(it.str("date_arrivee")) < depart && arrivee < LocalDate.parse(it.str("date_depart"))
    }

    /** The reservation of [call]'s id, when the caller is its guest or host. */
    private fun maReservation(call: Call): Pair<JsonObject, String> {
        val moi = auth.userOf(call).id
        val r = reservations[call.params["id"]]?.takeIf { it.str("voyageur_id") == moi || it.str("proprietaire_id") == moi }
            ?: throw Refusal(404, "Réservation introuvable.", "RESERVATION_INTROUVABLE")
        return r to moi
    }

    /** [r] with its parties' names, as its guest and host read it. */
    private fun avecNoms(r: JsonObject): JsonObject {
        val voyageur = auth.accounts[r.str("voyageur_id")]; val hote = auth.accounts[r.str("proprietaire_id")]
        return r.with("voyageur_prenom" to voyageur?.prenom, "voyageur_nom" to voyageur?.nom, "voyageur_telephone" to voyageur?.telephone,
            "proprietaire_prenom" to hote?.prenom, "proprietaire_nom" to hote?.nom)
    }

    /** Moves [r] from one of [depuis] to [statut] when [par] may; pays out the escrow as [verser] says. */
    private fun geste(call: Call, par: String, depuis: Set<String>, statut: String, verser: String? = null): Reply {
        val (r, moi) = maReservation(call)
        if (par != "partie" && r.str(par) != moi) throw Refusal(403, "Geste réservé à l'autre partie.", "GESTE_INTERDIT")
        if (r.str("statut") !in depuis) throw Refusal(409, "Geste impossible au statut ${r.str("statut")}.", "STATUT_INVALIDE")
        val reste = r.num("sequestre_bloque").toLong()
        // An open dispute keeps the escrow held until an administrator decides.
        val paye = verser?.takeIf { litiges[r.str("id")] == null }?.let { wallet.debiter("sequestre:${r.str("id")}", r.str(it)!!, reste, 0, "sequestre_sejour", r.str("bien_titre")) }
        val maj = r.with("statut" to statut, "motif_annulation" to call.field("motif"),
            (if (verser == "proprietaire_id") "sequestre_verse_hote" else "sequestre_rembourse") to (if (paye != null) reste else 0))
            // Arrival and departure are timestamped when the guest records them.
            .let { m -> mapOf("en_cours" to "checked_in_at", "terminee" to "checked_out_at")[statut]?.let { m.with(it to java.time.Instant.now().toString()) } ?: m }
        reservations[r.str("id")!!] = maj
        return ok(buildJsonObject { put("statut", statut); put("message", "Réservation $statut.") })
    }

    /** A dispute names its parties by side: « hote » (the listing's owner) or « voyageur ». */
    private fun cote(r: JsonObject, moi: String) = if (r.str("proprietaire_id") == moi) "hote" else "voyageur"

    private fun litigeVu(l: JsonObject, cote: String) = l.with("je_peux_repondre" to (l.str("ouvert_par") != cote && l.str("version_reponse") == null))

    private class Prestataire(val id: String, val nom: String, val type: String, val region: String, val telephone: String, val description: String) {
        val avis = mutableListOf<JsonObject>()
    }

    /** The directory's catalogue (data a user can't create through the app). */
    private val prestataires = listOf(
        Prestataire("pr-1", "Cabinet Diallo Géomètres", "geometre", "Conakry", "+224620000001", "Bornage et plans de lotissement."),
        Prestataire("pr-2", "Étude Maître Camara", "notaire", "Conakry", "+224620000002", "Actes de vente et baux."),
        Prestataire("pr-3", "Bah Rénovation", "artisan", "Kindia", "+224620000003", "Maçonnerie, plomberie, peinture."),
    ).associateBy { it.id }

    private fun json(p: Prestataire) = buildJsonObject {
        put("id", p.id); put("nom", p.nom); put("type_prestataire", p.type); put("region", p.region)
        put("telephone", p.telephone); put("description", p.description); put("nombre_avis", p.avis.size)
        if (p.avis.isNotEmpty()) put("note_moyenne", p.avis.map { it["note"]!!.jsonPrimitive.intOrNull!! }.average())
    }

    private fun Call.nombre(nom: String, defaut: Double? = null): Double =
        body[nom]?.jsonPrimitive?.doubleOrNull ?: defaut ?: throw Refusal(400, "Champ $nom manquant.", "CHAMP_MANQUANT")

    private fun arrondi(x: Double) = Math.round(x * 100) / 100.0

    /** Loyer annuel encaissé (vacance déduite) moins les charges et la taxe foncière. */
    private fun Call.netAnnuel(brut: Double) = brut - nombre("charges_mensuelles", 0.0) * 12 - nombre("taxe_fonciere_annuelle", 0.0)

    override fun routes() = listOf(
        Route("GET", "/api/v1/immobilier/biens/{id}/courte-duree") { call -> auth.userOf(call); ok(sejours[call.params["id"]]) },
        Route("POST", "/api/v1/immobilier/biens/{id}/courte-duree/activer") { call ->
            val bien = monBien(call)
            if ((call.body["prix_nuit"]?.jsonPrimitive?.doubleOrNull ?: 0.0) <= 0 || (call.body["capacite_max"]?.jsonPrimitive?.intOrNull ?: 0) < 1)
                throw Refusal(400, "Indiquez le prix par nuit et la capacité.", "SEJOUR_INCOMPLET")
            // The listing is then offered for short stays.
            immobilier.biens[bien.str("id")!!] = JsonObject(bien + ("stay_propose" to JsonPrimitive(true)))
            ok(JsonObject(call.body).also { sejours[bien.str("id")!!] = it })
        },
        Route("PUT", "/api/v1/immobilier/biens/{id}/courte-duree/config") { call ->
            val id = monBien(call).str("id")!!
            val avant = sejours[id] ?: throw Refusal(404, "Ce bien n'est pas proposé en court séjour.", "SEJOUR_INACTIF")
            ok(JsonObject(avant + call.body).also { sejours[id] = it })
        },
        Route("GET", "/api/v1/immobilier/biens/{id}/disponibilites") { call ->
            auth.userOf(call)
            val prises = reservations.values.filter { it.str("bien_id") == call.params["id"] && it.str("statut") in actives }
            ok(buildJsonArray {
                for (i in 0L until 90L) {
                    val jour = LocalDate.now().plusDays(i)
                    add(buildJsonObject {
                        put("date_jour", jour.toString())
                        put("disponible", prises.none { LocalDate.parse(it.str("date_arrivee")) <= jour && jour < LocalDate.parse(it.str("date_depart")) })
                    })
                }
            })
        },
        // The short stays' page: the listings in short stay that hold the travellers and are free on the dates (path not in the sources).
        Route("GET", "/api/v1/immobilier/sejours") { call ->
            auth.userOf(call)
            val (arrivee, depart) = runCatching { LocalDate.parse(call.query["date_arrivee"]) to LocalDate.parse(call.query["date_depart"]) }
                .getOrElse { throw Refusal(400, "Dates invalides.", "DATES_INVALIDES") }
            if (depart <= arrivee || arrivee.isBefore(LocalDate.now())) throw Refusal(400, "Choisissez une arrivée à partir d'aujourd'hui et un départ après elle.", "DATES_INVALIDES")
            val voyageurs = call.query["voyageurs"]?.toIntOrNull() ?: 1
            ok(JsonArray(sejours.filter { (id, s) -> s.num("capacite_max") >= voyageurs && !occupe(id, arrivee, depart) }.mapNotNull { (id, s) ->
                immobilier.biens[id]?.let { b ->
                    buildJsonObject {
                        put("id", id); put("titre", b.str("titre")); put("ville", b.str("ville"))
                        for (cle in listOf("prix_nuit", "capacite_max", "nombre_lits", "equipements_stay")) s[cle]?.let { put(cle, it) }
                    }
                }
            }))
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/reservations/devis") { call -> auth.userOf(call); ok(devis(call, call.params["id"]!!)) },
        Route("POST", "/api/v1/immobilier/biens/{id}/reservations") { call ->
            val moi = auth.userOf(call)
            val bien = immobilier.biens[call.params["id"]] ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")
            if (bien.str("proprietaire_id") == moi.id) throw Refusal(403, "Vous ne pouvez pas réserver votre propre bien.", "PROPRE_BIEN")
            val devis = devis(call, bien.str("id")!!)
            if (!auth.pinOk(moi, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val id = UUID.randomUUID().toString()
            val total = devis.num("prix_total").toLong()
            wallet.debiter(moi.id, "sequestre:$id", total, 0, "sequestre_sejour", bien.str("titre"))
            val r = JsonObject(devis).with("id" to id, "bien_id" to bien.str("id"), "voyageur_id" to moi.id,
                "proprietaire_id" to bien.str("proprietaire_id"), "nombre_voyageurs" to (call.body["nombre_voyageurs"] ?: JsonPrimitive(1)),
                "prix_nuit" to sejours[bien.str("id")]!!.num("prix_nuit"), "statut" to "demandee", "sequestre_bloque" to total,
                "message_voyageur" to call.field("message"), "bien_titre" to bien.str("titre"), "devis" to devis, "created_at" to Instant.now())
            ok(r.also { reservations[id] = it })
        },
        Route("GET", "/api/v1/immobilier/mes-reservations") { call ->
            val moi = auth.userOf(call).id
            ok(buildJsonObject {
                put("voyageur", JsonArray(reservations.values.filter { it.str("voyageur_id") == moi }.reversed().map(::avecNoms)))
                put("hote", JsonArray(reservations.values.filter { it.str("proprietaire_id") == moi }.reversed().map(::avecNoms)))
            })
        },
        Route("GET", "/api/v1/immobilier/reservations/{id}") { call -> ok(avecNoms(maReservation(call).first)) },
        Route("PATCH", "/api/v1/immobilier/reservations/{id}/confirmer") { call -> geste(call, "proprietaire_id", setOf("demandee"), "confirmee") },
        Route("PATCH", "/api/v1/immobilier/reservations/{id}/check-in") { call -> geste(call, "voyageur_id", setOf("confirmee"), "en_cours") },
        Route("PATCH", "/api/v1/immobilier/reservations/{id}/check-out") { call -> geste(call, "voyageur_id", setOf("en_cours"), "terminee", "proprietaire_id") },
        Route("PUT", "/api/v1/immobilier/reservations/{id}/annuler") { call -> geste(call, "partie", setOf("demandee", "confirmee"), "annulee", "voyageur_id") },
        Route("GET", "/api/v1/immobilier/reservations/{id}/litige") { call ->
            val (r, moi) = maReservation(call)
            ok(litiges[r.str("id")]?.let { litigeVu(it, cote(r, moi)) })
        },
        Route("POST", "/api/v1/immobilier/reservations/{id}/litige") { call ->
            val (r, moi) = maReservation(call)
            if (r.str("statut") !in setOf("confirmee", "en_cours", "terminee") || litiges.containsKey(r.str("id"))) throw Refusal(409, "Aucun litige possible sur ce séjour.", "LITIGE_IMPOSSIBLE")
            val l = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("motif", call.required("motif")); put("ouvert_par", cote(r, moi))
                put("ouvert_le", Instant.now().toString()); put("version_ouvrant", call.required("description")); put("sequestre_au_litige", r.num("sequestre_bloque"))
            }
            litiges[r.str("id")!!] = l
            ok(litigeVu(l, cote(r, moi)))
        },
        Route("POST", "/api/v1/immobilier/reservations/{id}/litige/reponse") { call ->
            val (r, moi) = maReservation(call)
            val l = litiges[r.str("id")]?.takeIf { litigeVu(it, cote(r, moi))["je_peux_repondre"] == JsonPrimitive(true) }
                ?: throw Refusal(409, "Vous ne pouvez pas répondre à ce litige.", "REPONSE_IMPOSSIBLE")
            val maj = l.with("reponse_par" to cote(r, moi), "repondu_le" to Instant.now(), "version_reponse" to call.required("version"))
            litiges[r.str("id")!!] = maj
            ok(litigeVu(maj, cote(r, moi)))
        },
        Route("POST", "/api/v1/immobilier/reservations/{id}/avis") { call ->
            val (r, moi) = maReservation(call)
            val note = call.body["note"]?.jsonPrimitive?.intOrNull
            if (r.str("voyageur_id") != moi || r.str("statut") != "terminee") throw Refusal(409, "Seul le voyageur d'un séjour terminé le note.", "AVIS_IMPOSSIBLE")
            if (note == null || note !in 1..5) throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            val liste = avisSejour.getOrPut(r.str("bien_id")!!) { mutableListOf() }
            if (liste.any { it.str("reservation_id") == r.str("id") }) throw Refusal(409, "Séjour déjà noté.", "AVIS_EXISTANT")
            ok(JsonObject(call.body).with("id" to UUID.randomUUID().toString(), "reservation_id" to r.str("id"), "created_at" to Instant.now()).also { liste += it })
        },
        Route("GET", "/api/v1/immobilier/biens/{id}/avis-sejour") { call ->
            auth.userOf(call)
            val liste = avisSejour[call.params["id"]].orEmpty()
            ok(buildJsonObject {
                put("avis", JsonArray(liste))
                if (liste.isNotEmpty()) put("note_moyenne", liste.map { it.num("note") }.average())
            })
        },
        // The projects on sale, 20 a page, those of one commune when asked, each with its lots counted by public status.
        Route("GET", "/api/v1/immobilier/dortalin/projets") { call ->
            auth.userOf(call)
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val choisis = projetsFonciers.entries.filter { (_, p) -> call.query("commune").let { it == null || p.str("commune") == it } }
            ok(buildJsonObject {
                put("projets", JsonArray(choisis.drop((page - 1) * 20).take(20).map { (id, p) ->
                    val projet = p["projet"] as JsonObject
                    buildJsonObject {
                        put("id", id); put("nom", projet.str("nom")); put("nature", projet.str("nature")); put("commune", p.str("commune"))
                        put("compteurs", compteursDe(p))
                    }
                }))
                put("page", page); put("suivante", choisis.size > page * 20)
            })
        },
        // The parcels whose centre lies in the box « ouest,sud,est,nord », 200 at most (tronque beyond).
        Route("GET", "/api/v1/immobilier/dortalin/galrarel") { call ->
            auth.userOf(call)
            val (o, su, e, n) = call.query("bbox")?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 4 }
                ?: throw Refusal(400, "Emprise « ouest,sud,est,nord » attendue.", "BBOX_INVALIDE")
            val dedans = projetsFonciers.flatMap { (pid, p) -> featuresDe(p).map { it.with("properties" to (it["properties"] as JsonObject).with("projet_id" to pid)) } }
                .filter { f ->
                    val anneau = (((f["geometry"] as JsonObject)["coordinates"] as JsonArray)[0] as JsonArray).map { (it as JsonArray).map { c -> (c as JsonPrimitive).content.toDouble() } }
                    val lon = anneau.map { it[0] }.average(); val lat = anneau.map { it[1] }.average()
                    lon in o..e && lat in su..n
                }
            ok(buildJsonObject { put("type", "FeatureCollection"); put("features", JsonArray(dedans.take(200))); put("tronque", dedans.size > 200) })
        },
        Route("GET", "/api/v1/immobilier/dortalin/projets/{id}") { call ->
            auth.userOf(call)
            val projet = projetsFonciers[call.params["id"]] ?: throw Refusal(404, "Projet introuvable.", "PROJET_INTROUVABLE")
            ok(JsonObject(projet - "porteur_id" - "batiments").with("compteurs" to compteursDe(projet)))
        },
        Route("GET", "/api/v1/immobilier/dortalin/projets/{id}/batiments") { call ->
            auth.userOf(call)
            ok(projetsFonciers[call.params["id"]]?.get("batiments") ?: throw Refusal(404, "Projet introuvable.", "PROJET_INTROUVABLE"))
        },
        // A free lot is held for the buyer (no payment now) until the developer decides; a held one is refused.
        Route("POST", "/api/v1/immobilier/dortalin/parcelles/{id}/reservations") { call ->
            val moi = auth.userOf(call).id
            val (pid, projet) = projetsFonciers.entries.firstOrNull { (_, p) -> featuresDe(p).any { it.str("id") == call.params["id"] } }?.toPair()
                ?: throw Refusal(404, "Parcelle introuvable.", "PARCELLE_INTROUVABLE")
            val props = featuresDe(projet).first { it.str("id") == call.params["id"] }["properties"] as JsonObject
            if (props.str("usage") != "lot" || props.str("statut_public") != "disponible") throw Refusal(409, "Cette parcelle n'est plus disponible.", "PARCELLE_INDISPONIBLE")
            val id = UUID.randomUUID().toString()
            val r = buildJsonObject {
                put("id", id); put("projet_id", pid); put("projet_nom", (projet["projet"] as JsonObject).str("nom")); put("parcelle_id", props.str("id"))
                put("numero", props.str("numero")); put("statut", "temporaire"); put("prix", props.num("prix").toLong()); put("message", call.field("message"))
                put("expire_le", Instant.now().plus(48, ChronoUnit.HOURS).toString()); put("acquereur_id", moi); put("porteur_id", projet.str("porteur_id"))
            }
            statutParcelle(props.str("id"), "reservation_temporaire")
            ok(r.also { reservationsParcelles[id] = it })
        },
        Route("GET", "/api/v1/immobilier/dortalin/mes-reservations") { call ->
            val moi = auth.userOf(call).id
            ok(JsonArray(reservationsParcelles.values.filter { it.str("acquereur_id") == moi }.reversed()))
        },
        // An instalment is paid whole from the wallet with the PIN: into the escrow when the contract says so, else to the developer.
        Route("POST", "/api/v1/immobilier/dortalin/reservations/{id}/echeances/{echeanceId}/payer") { call ->
            val r = maReservationParcelle(call)
            val echeances = (r["echeances"] as? JsonArray).orEmpty().map { it as JsonObject }
            val e = echeances.firstOrNull { it.str("id") == call.params["echeanceId"] } ?: throw Refusal(404, "Échéance introuvable.", "ECHEANCE_INTROUVABLE")
            val reste = e.num("reste").toLong()
            if (reste <= 0) throw Refusal(409, "Échéance déjà payée.", "ECHEANCE_PAYEE")
            if (!auth.pinOk(auth.userOf(call), call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val sequestre = r.str("mode_encaissement") == "sequestre"
            wallet.debiter(r.str("acquereur_id")!!, if (sequestre) "sequestre-dortalin:${r.str("id")}" else r.str("porteur_id")!!, reste, 0, "echeance_parcelle", e.str("libelle"))
            val maj = r.with("echeances" to JsonArray(echeances.map { if (it === e) it.with("reste" to 0, "etat" to "payee") else it }),
                "sequestre" to (if (sequestre) r.num("sequestre").toLong() + reste else r["sequestre"]))
            ok(maj.also { reservationsParcelles[r.str("id")!!] = it })
        },
        // A reservation is given up (with a reason) until its contract is drawn up; the parcel is free again.
        Route("POST", "/api/v1/immobilier/dortalin/reservations/{id}/annuler") { call ->
            val r = maReservationParcelle(call)
            if (r.str("statut") !in setOf("temporaire", "confirmee")) throw Refusal(409, "Le contrat est établi : la réservation ne s'annule plus.", "STATUT_INVALIDE")
            val motif = call.field("motif")?.trim().orEmpty()
            if (motif.length < 3) throw Refusal(400, "Motif requis.", "MOTIF_REQUIS")
            statutParcelle(r.str("parcelle_id"), "disponible")
            ok(r.with("statut" to "annulee", "motif_annulation" to motif).also { reservationsParcelles[r.str("id")!!] = it })
        },
        Route("GET", "/api/v1/immobilier/dortalin/reservations/{id}/dossier") { call -> ok(maReservationParcelle(call)["dossier"]) },
        Route("POST", "/api/v1/immobilier/simulation/credit") { call ->
            auth.userOf(call)
            val emprunte = call.nombre("montant") - call.nombre("apport", 0.0)
            val taux = call.nombre("taux_annuel")
            val mois = call.nombre("duree_mois").toInt()
            if (emprunte <= 0 || taux !in 0.0..100.0 || mois !in 1..600) throw Refusal(400, "Paramètres de crédit invalides.", "SIMULATION_INVALIDE")
            val r = taux / 100 / 12
            val mensualite = if (r == 0.0) emprunte / mois else emprunte * r / (1 - Math.pow(1 + r, -mois.toDouble()))
            val assurance = call.nombre("assurance_mensuelle", 0.0)
            var restant = emprunte
            val tableau = buildJsonArray {
                for (m in 1..minOf(12, mois)) {
                    val interets = restant * r
                    restant -= mensualite - interets
                    add(buildJsonObject { put("mois", m); put("capital", Math.round(mensualite - interets)); put("interets", Math.round(interets)) })
                }
            }
            val total = (mensualite + assurance) * mois
            ok(buildJsonObject {
                put("mensualite", Math.round(mensualite)); put("coutTotal", Math.round(total)); put("tauxAnnuel", taux)
                put("montant_emprunte", Math.round(emprunte)); put("assurance_mensuelle", Math.round(assurance))
                put("mensualite_totale", Math.round(mensualite + assurance)); put("cout_credit", Math.round(total - emprunte))
                put("resume", buildJsonObject { put("total_interets_payes", Math.round(mensualite * mois - emprunte)) })
                put("tableau_amortissement", tableau)
            })
        },
        Route("POST", "/api/v1/immobilier/simulation/roi") { call ->
            auth.userOf(call)
            val prix = call.nombre("prix_achat")
            val loyer = call.nombre("loyer_mensuel")
            val annees = call.nombre("duree_annees", 10.0).toInt()
            if (prix <= 0 || loyer <= 0 || annees < 1) throw Refusal(400, "Paramètres de rentabilité invalides.", "SIMULATION_INVALIDE")
            val brut = loyer * 12 * (1 - call.nombre("taux_vacance", 0.05))
            val net = call.netAnnuel(brut)
            val valeur = prix * Math.pow(1 + call.nombre("appreciation_annuelle", 0.03), annees.toDouble())
            ok(buildJsonObject {
                put("prix_achat", prix); put("loyer_mensuel", loyer); put("duree_annees", annees)
                put("revenu_brut_annuel", arrondi(brut)); put("charges_annuelles", arrondi(brut - net)); put("revenu_net_annuel", arrondi(net))
                put("rendement_brut", arrondi(loyer * 12 / prix * 100)); put("rendement_net", arrondi(net / prix * 100))
                put("valeur_future", arrondi(valeur)); put("plus_value", arrondi(valeur - prix))
                put("roi_total", arrondi((net * annees + valeur - prix) / prix * 100))
            })
        },
        Route("POST", "/api/v1/immobilier/simulation/cashflow") { call ->
            auth.userOf(call)
            val loyer = call.nombre("loyer_mensuel")
            val annees = call.nombre("duree_annees", 10.0).toInt()
            if (call.nombre("prix_achat") <= 0 || loyer <= 0 || annees < 1) throw Refusal(400, "Paramètres de trésorerie invalides.", "SIMULATION_INVALIDE")
            val revenu = loyer * 12 * (1 - call.nombre("taux_vacance", 0.05))
            val depenses = revenu - call.netAnnuel(revenu) + call.nombre("credit_mensuel", 0.0) * 12
            var cumul = 0.0
            var equilibre: Int? = null
            val projections = buildJsonArray {
                for (a in 1..annees) {
                    cumul += revenu - depenses
                    if (equilibre == null && cumul > 0) equilibre = a
                    add(buildJsonObject { put("annee", a); put("revenu", arrondi(revenu)); put("depenses", arrondi(depenses)); put("cashflow", arrondi(revenu - depenses)); put("cashflow_cumule", arrondi(cumul)) })
                }
            }
            ok(buildJsonObject {
                put("resume", buildJsonObject { put("total_cashflow", arrondi(cumul)); put("break_even_year", equilibre) })
                put("projections", projections)
            })
        },
        Route("GET", "/api/v1/immobilier/prestataires") { call ->
            auth.userOf(call)
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
            val texte = call.query("search")?.trim()
            val trouves = prestataires.values.filter { p ->
                call.query("type_prestataire").let { it == null || p.type == it } &&
                    call.query("region").let { it == null || p.region.equals(it, ignoreCase = true) } &&
                    (texte == null || p.nom.contains(texte, true) || p.description.contains(texte, true))
            }.take(limit)
            ok(buildJsonArray { trouves.forEach { add(json(it)) } })
        },
        Route("POST", "/api/v1/immobilier/prestataires/{id}/avis") { call ->
            val moi = auth.userOf(call).id
            val p = prestataires[call.params["id"]] ?: throw Refusal(404, "Prestataire introuvable.", "PRESTATAIRE_INTROUVABLE")
            val note = call.body["note"]?.jsonPrimitive?.intOrNull
            if (note == null || note !in 1..5) throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            val avis = JsonObject(call.body + mapOf(
                "id" to JsonPrimitive(UUID.randomUUID().toString()),
                "created_at" to JsonPrimitive(Instant.now().toString()),
                "auteur_id" to JsonPrimitive(moi),
            ))
            p.avis += avis
            ok(avis)
        },
        // My provider reviews, newest first (the review dialog starts from the last one).
        Route("GET", "/api/v1/immobilier/prestataires/mes-avis") { call ->
            val moi = auth.userOf(call).id
            ok(JsonArray(prestataires.values.flatMap { it.avis }.filter { it.str("auteur_id") == moi }.sortedByDescending { it.str("created_at") }))
        },
    )
}
