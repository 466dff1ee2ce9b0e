package backend

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Immobilier (/api/v1/immobilier…), in memory. Listings: what an owner posts is
 * stored as posted, with the owner and the server's fields; published listings are found by
 * search (type, offer, text in title/description/town/district), 20 a page; the owner edits,
 * deletes, republishes them. Favourites per user. A visit request on a listing reaches the
 * owner's received list; the owner accepts, refuses, marks it done, moves it, reports on it.
 * Alerts: each user's saved searches (create, switch, delete).
 */
class ImmobilierRoutes(private val auth: AuthRoutes) : RouteTable {
    /** Listings by id, as stored (snake_case keys, like the app's models). */
    val biens = linkedMapOf<String, JsonObject>()
    private val favoris = mutableMapOf<String, MutableSet<String>>()
    private val visites = linkedMapOf<String, JsonObject>()
    private val alertes = linkedMapOf<String, JsonObject>()
    private val medias = linkedMapOf<String, JsonObject>()
    private val documents = linkedMapOf<String, JsonObject>()
    /** The bytes of the documents sent as files, by document id, served at their `fichier_url`. */
    val contenus = mutableMapOf<String, ByteArray>()

    private val visiteStatuts = setOf("acceptee", "refusee", "effectuee", "annulee")

    private fun now() = Instant.now().toString()
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    private fun JsonObject.with(vararg pairs: Pair<String, JsonElement>) = JsonObject(this + pairs)
    private fun nom(a: AuthRoutes.Account) = listOfNotNull(a.prenom, a.nom).joinToString(" ").ifBlank { a.telephone }

    private fun bienOf(call: Call): JsonObject = biens[call.params["id"]] ?: throw Refusal(404, "Bien introuvable.", "BIEN_INTROUVABLE")

    /** The listing of [call]'s id, when the caller owns it; 403 otherwise. */
    private fun monBien(call: Call): JsonObject = bienOf(call).also {
        if (it.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Ce bien ne vous appartient pas.", "NON_PROPRIETAIRE")
    }

    private fun enLigne(b: JsonObject) = (b["annonce_en_ligne"] as? JsonPrimitive)?.booleanOrNull != false && b.str("statut") == "disponible"

    private fun cherche(b: JsonObject, texte: String) =
        listOf("titre", "description", "ville", "quartier", "region").any { b.str(it)?.contains(texte, ignoreCase = true) == true }

    /** Catalogue: the fields of a listing by property type (land has only its surface); a rental adds "furnished". */
    private fun modele(typeBien: String, typeOffre: String) = buildJsonArray {
        fun champ(cle: String, libelle: String, nature: String, unite: String? = null, obligatoire: Boolean = false, min: Double? = null) =
            add(buildJsonObject { put("cle", cle); put("libelle", libelle); put("nature", nature); put("unite", unite); put("obligatoire", obligatoire); put("min", min) })
        champ("surface_m2", "Surface", "nombre", "m²", obligatoire = true, min = 1.0)
        if (typeBien != "terrain") {
            champ("nombre_pieces", "Pièces", "entier", min = 1.0)
            champ("nombre_chambres", "Chambres", "entier", min = 0.0)
        }
        if (typeOffre == "location") champ("charges", "Charges mensuelles", "nombre", "GNF", min = 0.0)
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/immobilier/publication/modele") { call ->
            auth.userOf(call)
            val type = call.query("type_bien") ?: throw Refusal(400, "type_bien requis.", "CHAMP_REQUIS")
            val offre = call.query("type_offre") ?: throw Refusal(400, "type_offre requis.", "CHAMP_REQUIS")
            ok(buildJsonObject {
                put("type_bien", type); put("type_offre", offre); put("libelle_type", type.replaceFirstChar { it.uppercase() })
                put("unite_prix", if (offre == "location") "par mois" else null)
                put("champs", modele(type, offre))
            })
        },
        Route("GET", "/api/v1/immobilier/biens") { call ->
            auth.userOf(call)
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val trouves = biens.values.filter { b ->
                enLigne(b) &&
                    call.query("type_bien").let { it == null || b.str("type_bien") == it } &&
                    call.query("type_offre").let { it == null || b.str("type_offre") == it } &&
                    call.query("search").let { it == null || cherche(b, it.trim()) }
            }.asReversed()
            Reply(200, buildJsonObject {
                put("succes", true)
                put("donnees", JsonArray(trouves.drop((page - 1) * limit).take(limit)))
                put("total", trouves.size)
                put("page", page)
                put("parPage", limit)
                put("totalPages", maxOf(1, (trouves.size + limit - 1) / limit))
            })
        },
        Route("POST", "/api/v1/immobilier/biens") { call ->
            val user = auth.userOf(call)
            call.required("titre")
            val prix = call.body["prix"]?.jsonPrimitive?.content?.toDoubleOrNull()
            if (prix == null || prix <= 0) throw Refusal(400, "Le prix doit être supérieur à zéro.", "PRIX_INVALIDE")
            val id = UUID.randomUUID().toString()
            val bien = JsonObject(call.body + mapOf(
                "id" to JsonPrimitive(id),
                "proprietaire_id" to JsonPrimitive(user.id),
                "proprietaire_nom" to JsonPrimitive(nom(user)),
                "statut" to JsonPrimitive("disponible"),
                "annonce_en_ligne" to JsonPrimitive(true),
                "publication_etat" to JsonPrimitive("en_ligne"),
                "publication_debut" to JsonPrimitive(now()),
                "created_at" to JsonPrimitive(now()),
            ))
            biens[id] = bien
            ok(bien)
        },
        // Photos by address, documents by address: the owner's only.
        Route("POST", "/api/v1/immobilier/biens/{id}/medias") { call ->
            val bien = monBien(call)
            val url = call.required("url")
            if (!url.startsWith("https://")) throw Refusal(400, "Adresse https:// attendue.", "URL_INVALIDE")
            val id = UUID.randomUUID().toString()
            val premier = medias.values.none { it.str("bien_id") == bien.str("id") }
            buildJsonObject {
                put("id", id); put("bien_id", bien.str("id")); put("url", url); put("legende", call.field("legende"))
                put("type_media", call.field("type_media") ?: "photo"); put("est_principal", premier)
            }.also { medias[id] = it }.let(::ok)
        },
        Route("DELETE", "/api/v1/immobilier/biens/{id}/medias/{mid}") { call ->
            val bien = monBien(call)
            medias[call.params["mid"]]?.takeIf { it.str("bien_id") == bien.str("id") } ?: throw Refusal(404, "Média introuvable.", "MEDIA_INTROUVABLE")
            medias.remove(call.params["mid"]); ok(null)
        },
        Route("GET", "/api/v1/immobilier/biens/{id}/documents") { call ->
            val bien = monBien(call)
            ok(JsonArray(documents.values.filter { it.str("bien_id") == bien.str("id") }))
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/documents") { call ->
            val bien = monBien(call)
            val url = call.required("fichier_url")
            val id = UUID.randomUUID().toString()
            buildJsonObject {
                put("id", id); put("bien_id", bien.str("id")); put("type_document", call.required("type_document"))
                put("nom", call.required("nom")); put("fichier_url", url); put("created_at", now())
            }.also { documents[id] = it }.let(::ok)
        },
        // A file sent as its bytes: PDF, JPEG, PNG or WebP, up to 10 MB; its type and name come as headers.
        Route("POST", "/api/v1/immobilier/upload/document/{id}") { call ->
            val bien = monBien(call)
            val mime = call.header("Content-Type")?.substringBefore(';')?.trim()
            if (mime !in setOf("application/pdf", "image/jpeg", "image/png", "image/webp")) throw Refusal(415, "Format refusé : PDF, JPEG, PNG ou WebP.", "FORMAT_REFUSE")
            val taille = call.header("Content-Length")?.toLongOrNull() ?: 0L
            if (taille > 10L * 1024 * 1024) throw Refusal(413, "Fichier trop lourd : 10 Mo au plus.", "FICHIER_TROP_LOURD")
            val id = UUID.randomUUID().toString()
            buildJsonObject {
                put("id", id); put("bien_id", bien.str("id")); put("type_document", call.header("x-document-type") ?: "autre")
                put("nom", call.header("x-file-name") ?: "document"); put("fichier_url", "/api/v1/documents/$id/contenu")
                put("mime_type", mime); put("taille_octets", taille); put("created_at", now())
            }.also { documents[id] = it; contenus[id] = call.bytes }.let(::ok)
        },
        Route("GET", "/api/v1/documents/{id}/contenu") { call ->
            auth.userOf(call)
            val id = call.params["id"]!!
            val contenu = contenus[id] ?: throw Refusal(404, "Document introuvable.", "DOCUMENT_INTROUVABLE")
            Reply(200, JsonNull, contenu, documents[id]?.str("mime_type"))
        },
        Route("DELETE", "/api/v1/immobilier/documents/{id}") { call ->
            val doc = documents[call.params["id"]] ?: throw Refusal(404, "Document introuvable.", "DOCUMENT_INTROUVABLE")
            if (biens[doc.str("bien_id")]?.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Ce bien ne vous appartient pas.", "NON_PROPRIETAIRE")
            documents.remove(doc.str("id")); contenus.remove(doc.str("id")); ok(null)
        },
        // The estimate: the price per m² of the published comparables (same type, offer and town), times the surface.
        Route("POST", "/api/v1/immobilier/biens/{id}/estimer") { call ->
            val bien = monBien(call)
            val surface = bien.str("surface_m2")?.toDoubleOrNull() ?: throw Refusal(400, "Renseignez la surface du bien.", "SURFACE_REQUISE")
            val parM2 = biens.values.filter {
                it !== bien && enLigne(it) && listOf("type_bien", "type_offre", "ville").all { k -> it.str(k) == bien.str(k) }
            }.mapNotNull { c -> c.str("surface_m2")?.toDoubleOrNull()?.takeIf { it > 0 }?.let { (c.str("prix")?.toDoubleOrNull() ?: 0.0) / it } }
            fun montant(m2: Double?) = ((m2 ?: 0.0) * surface).toLong()
            ok(buildJsonObject {
                put("estimation_basse", montant(parM2.minOrNull())); put("estimation_moyenne", montant(parM2.average().takeIf { parM2.isNotEmpty() }))
                put("estimation_haute", montant(parM2.maxOrNull())); put("prix_m2_moyen", (parM2.average().takeIf { parM2.isNotEmpty() } ?: 0.0).toLong())
                put("comparables_count", parM2.size); put("devise", bien.str("devise") ?: "GNF")
            })
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/generate-description") { call ->
            val b = monBien(call)
            val faits = listOfNotNull(
                b.str("surface_m2")?.let { "${it.toDouble().toLong()} m²" }, b.str("nombre_pieces")?.let { "$it pièce(s)" },
                b.str("nombre_chambres")?.let { "$it chambre(s)" },
            )
            val lieu = listOfNotNull(b.str("quartier"), b.str("ville"), b.str("region")).joinToString(", ")
            val offre = if (b.str("type_offre") == "location") "à louer" else "à vendre"
            ok(buildJsonObject { put("description", "${(b.str("type_bien") ?: "Bien").replaceFirstChar { it.uppercase() }} $offre" + (if (lieu.isNotEmpty()) " à $lieu" else "") + (if (faits.isNotEmpty()) " : ${faits.joinToString(", ")}." else ".")) })
        },
        Route("GET", "/api/v1/immobilier/bulk/export") { call ->
            val id = auth.userOf(call).id
            val mine = biens.values.filter { it.str("proprietaire_id") == id }
            ok(buildJsonObject { put("exporte_le", now()); put("total", mine.size); put("biens", JsonArray(mine)) })
        },
        Route("GET", "/api/v1/immobilier/mes-biens") { call ->
            val id = auth.userOf(call).id
            ok(JsonArray(biens.values.filter { it.str("proprietaire_id") == id }.asReversed()))
        },
        Route("GET", "/api/v1/immobilier/biens/{id}") { call ->
            val user = auth.userOf(call)
            val bien = bienOf(call)
            val owner = auth.accounts[bien.str("proprietaire_id")]
            ok(bien.with(
                "is_favori" to JsonPrimitive(favoris[user.id].orEmpty().contains(bien.str("id"))),
                "visites_count" to JsonPrimitive(visites.values.count { it.str("bien_id") == bien.str("id") }),
                "proprietaire_telephone" to (owner?.telephone?.let(::JsonPrimitive) ?: JsonNull),
                "medias" to JsonArray(medias.values.filter { it.str("bien_id") == bien.str("id") }),
                "lieu_revele" to JsonPrimitive(owner?.id == user.id || visites.values.any {
                    it.str("bien_id") == bien.str("id") && it.str("visiteur_id") == user.id && it.str("statut") == "acceptee"
                }),
            ))
        },
        Route("PATCH", "/api/v1/immobilier/biens/{id}") { call ->
            val bien = monBien(call)
            val changes = call.body.filterKeys { it !in setOf("id", "proprietaire_id", "created_at") }
            JsonObject(bien + changes + ("updated_at" to JsonPrimitive(now()))).also { biens[bien.str("id")!!] = it }.let(::ok)
        },
        Route("DELETE", "/api/v1/immobilier/biens/{id}") { call ->
            biens.remove(monBien(call).str("id"))
            ok(null)
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/republier") { call ->
            val bien = monBien(call).with(
                "annonce_en_ligne" to JsonPrimitive(true),
                "statut" to JsonPrimitive("disponible"),
                "publication_etat" to JsonPrimitive("en_ligne"),
                "publication_fin" to JsonPrimitive(Instant.now().plusSeconds(30L * 24 * 3600).toString()),
            )
            biens[bien.str("id")!!] = bien
            ok(bien)
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/favori") { call ->
            val mine = favoris.getOrPut(auth.userOf(call).id) { mutableSetOf() }
            val id = bienOf(call).str("id")!!
            val favori = if (id in mine) { mine.remove(id); false } else { mine.add(id); true }
            ok(buildJsonObject { put("favori", favori) })
        },
        Route("POST", "/api/v1/immobilier/biens/{id}/visite") { call ->
            val user = auth.userOf(call)
            val bien = bienOf(call)
            if (bien.str("proprietaire_id") == user.id) throw Refusal(400, "Vous ne pouvez pas visiter votre propre bien.", "PROPRE_BIEN")
            val date = call.required("date_visite")
            val id = UUID.randomUUID().toString()
            val visite = buildJsonObject {
                put("id", id); put("bien_id", bien.str("id")); put("visiteur_id", user.id)
                put("visiteur_nom", user.nom); put("visiteur_prenom", user.prenom)
                put("proprietaire_id", bien.str("proprietaire_id"))
                put("date_visite", date); put("message", call.field("message")); put("telephone", call.field("telephone") ?: user.telephone)
                put("statut", "demandee"); put("created_at", now())
                put("bien_titre", bien.str("titre")); put("bien_ville", bien.str("ville")); put("bien_quartier", bien.str("quartier"))
                put("quartier", bien.str("quartier")); put("region", bien.str("region")); put("bien_adresse", bien.str("adresse"))
                put("type_bien", bien.str("type_bien")); put("type_offre", bien.str("type_offre"))
                put("bien_prix", bien.str("prix")?.toDoubleOrNull())
                put("bien_latitude", bien.str("latitude")?.toDoubleOrNull()); put("bien_longitude", bien.str("longitude")?.toDoubleOrNull())
                put("proprietaire_nom", bien.str("proprietaire_nom"))
                put("proprietaire_telephone", auth.accounts[bien.str("proprietaire_id")]?.telephone)
            }
            visites[id] = visite
            ok(visite)
        },
        Route("GET", "/api/v1/immobilier/mes-visites") { call ->
            val id = auth.userOf(call).id
            // The address, position and the owner's phone are shared once the owner accepts the visit.
            ok(JsonArray(visites.values.filter { it.str("visiteur_id") == id }.asReversed().map { v ->
                if (v.str("statut") == "acceptee") v else JsonObject(v - setOf("bien_adresse", "bien_latitude", "bien_longitude", "proprietaire_telephone"))
            }))
        },
        Route("GET", "/api/v1/immobilier/visites-recues") { call ->
            val id = auth.userOf(call).id
            val statut = call.query("statut")
            ok(JsonArray(visites.values.filter { it.str("proprietaire_id") == id && (statut == null || it.str("statut") == statut) }.asReversed()))
        },
        Route("PATCH", "/api/v1/immobilier/visites/{id}/statut") { call ->
            val statut = call.required("statut")
            if (statut !in visiteStatuts) throw Refusal(400, "Statut de visite inconnu.", "STATUT_INVALIDE")
            val visite = visiteOf(call)
            val user = auth.userOf(call).id
            // The visitor may only cancel; the owner decides the rest.
            val permis = if (visite.str("visiteur_id") == user) statut == "annulee" else visite.str("proprietaire_id") == user
            if (!permis) throw Refusal(403, "Cette visite ne vous concerne pas.", "NON_AUTORISE")
            save(visite.with("statut" to JsonPrimitive(statut)))
        },
        Route("PATCH", "/api/v1/immobilier/visites/{id}/creneau") { call ->
            val visite = visitePourProprietaire(call)
            save(visite.with("date_visite" to JsonPrimitive(call.required("creneau")), "statut" to JsonPrimitive("acceptee")))
        },
        Route("POST", "/api/v1/immobilier/visites/{id}/compte-rendu") { call ->
            val visite = visitePourProprietaire(call)
            save(visite.with(
                "compte_rendu" to JsonPrimitive(call.required("rapport")),
                "commentaire_candidat" to (call.field("commentaire_candidat")?.let(::JsonPrimitive) ?: JsonNull),
                "statut" to JsonPrimitive("effectuee"),
            ))
        },
        Route("GET", "/api/v1/immobilier/mes-alertes") { call ->
            val id = auth.userOf(call).id
            ok(JsonArray(alertes.values.filter { it.str("user_id") == id }))
        },
        Route("POST", "/api/v1/immobilier/alertes") { call ->
            val user = auth.userOf(call)
            val criteres = call.body["criteres"] as? JsonObject ?: JsonObject(emptyMap())
            val id = UUID.randomUUID().toString()
            val libelle = listOfNotNull(criteres.str("type_bien"), criteres.str("zone"), criteres.str("section")).joinToString(" · ").ifBlank { "Tous les biens" }
            buildJsonObject {
                put("id", id); put("user_id", user.id); put("libelle", libelle); put("message", call.field("message"))
                put("actif", true); put("criteres", criteres); put("created_at", now())
            }.also { alertes[id] = it }.let(::ok)
        },
        Route("PATCH", "/api/v1/immobilier/alertes/{id}") { call ->
            val alerte = monAlerte(call)
            val actif = (call.body["actif"] as? JsonPrimitive)?.booleanOrNull ?: throw Refusal(400, "Champ actif manquant.", "CHAMP_MANQUANT")
            alerte.with("actif" to JsonPrimitive(actif)).also { alertes[alerte.str("id")!!] = it }.let(::ok)
        },
        Route("DELETE", "/api/v1/immobilier/alertes/{id}") { call ->
            alertes.remove(monAlerte(call).str("id"))
            ok(null)
        },
    )

    private fun visiteOf(call: Call) = visites[call.params["id"]] ?: throw Refusal(404, "Visite introuvable.", "VISITE_INTROUVABLE")

    private fun visitePourProprietaire(call: Call) = visiteOf(call).also {
        if (it.str("proprietaire_id") != auth.userOf(call).id) throw Refusal(403, "Cette visite ne vous concerne pas.", "NON_AUTORISE")
    }

    private fun save(visite: JsonObject): Reply {
        visites[visite.str("id")!!] = visite
        return ok(visite)
    }

    private fun monAlerte(call: Call) = (alertes[call.params["id"]] ?: throw Refusal(404, "Alerte introuvable.", "ALERTE_INTROUVABLE")).also {
        if (it.str("user_id") != auth.userOf(call).id) throw Refusal(404, "Alerte introuvable.", "ALERTE_INTROUVABLE")
    }
}
