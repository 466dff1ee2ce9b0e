package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The map's calls (/api/v1/carte/…): places in a box, text search around a position, one
 * place's page with its nearby landmarks, and a route between two points (a straight leg, its
 * length by great-circle distance and its duration at the mode's speed).
 */
class CarteRoutes : RouteTable {
    class Place(
        val id: String, val nom: String, val categorie: String, val latitude: Double, val longitude: Double,
        val zone: String, val telephone: String? = null, val horaires: String? = null, val note: Double? = null,
    )

    /** The places the map knows, seeded here (Conakry and one far away in Kankan). */
    val places = mutableListOf(
        Place("l1", "Hôpital Ignace Deen", "sante", 9.5120, -13.7110, "Kaloum", "+224620000001", "24h/24", 4.1),
        Place("l2", "Marché Madina", "commerce", 9.5480, -13.6760, "Dixinn", horaires = "07:00-19:00", note = 3.8),
        Place("l3", "Restaurant Le Damier", "restauration", 9.5160, -13.7060, "Kaloum", "+224620000003", "11:00-23:00", 4.5),
        Place("l4", "Gare routière de Madina", "transport", 9.5500, -13.6740, "Dixinn"),
        Place("l5", "Banque centrale", "finance", 9.5100, -13.7130, "Kaloum", horaires = "08:00-16:00"),
        Place("l6", "Grande mosquée de Kankan", "religion", 10.3854, -9.3057, "Kankan"),
        // The advertisers' establishments (the ads' `etablissementId`).
        Place("e1", "Boulangerie Dixinn", "commerce", 9.5440, -13.6790, "Dixinn", "+224620000021", "06:00-20:00"),
        Place("e2", "Quincaillerie Bah", "commerce", 9.5600, -13.6500, "Matam", horaires = "08:00-18:00"),
    )

    /** An object of a super-map module; [annonceur] makes it a sponsored pin (token [id]). */
    class Objet(
        val id: String, val module: String, val titre: String, val genre: String, val latitude: Double, val longitude: Double,
        val quartier: String, val prix: Double? = null, val debut: String? = null, val annonceur: String? = null,
        val cible: Pair<String, String> = "lieu" to "l1",
    )

    /** The super-map's modules (catalogue) and their objects, seeded here. */
    val modules = listOf(
        buildJsonObject {
            put("cle", "cart_evenements"); put("libelle", "Événements"); put("couleur", "#7C3AED"); put("icone", "evenement")
            put("precision", "exacte"); put("action", "ouvrir")
            putJsonArray("genres") { add(genre("concert", "Concerts", "#DB2777")); add(genre("marche", "Marchés", "#D97706")) }
            putJsonArray("filtres") {
                add(buildJsonObject {
                    put("cle", "genre"); put("type", "choix")
                    putJsonArray("valeurs") { add(genre("concert", "Concerts", "#DB2777")); add(genre("marche", "Marchés", "#D97706")) }
                })
                add(buildJsonObject { put("cle", "gratuit"); put("type", "booleen") })
            }
        },
        buildJsonObject {
            put("cle", "cart_logements"); put("libelle", "Logements"); put("couleur", "#0F766E"); put("icone", "maison")
            put("precision", "quartier"); put("precisionExplication", "Positions au quartier près."); put("action", "ouvrir")
        },
        buildJsonObject { put("cle", "cart_terrains"); put("libelle", "Terrains"); put("couleur", "#A16207"); put("icone", "terrain"); put("precision", "exacte"); put("action", "ouvrir") },
        buildJsonObject { put("cle", "cart_restaurants"); put("libelle", "Restaurants"); put("couleur", "#DC2626"); put("icone", "restaurant"); put("precision", "exacte"); put("action", "ouvrir") },
    )
    val objets = mutableListOf(
        Objet("e1", "cart_evenements", "Concert au Palais du peuple", "concert", 9.5320, -13.6673, "Kaloum", debut = "2026-12-20T20:00"),
        Objet("e2", "cart_evenements", "Marché de nuit", "marche", 9.5290, -13.6873, "Dixinn", prix = 5000.0, debut = "2026-12-19"),
        Objet("pub-e3", "cart_evenements", "Festival Sons d'Afrique", "concert", 9.5250, -13.6773, "Kaloum", prix = 25000.0, annonceur = "Orange Guinée"),
        Objet("h1", "cart_logements", "Studio meublé", "studio", 9.5330, -13.6900, "Kaloum", prix = 150000.0),
        Objet("h2", "cart_logements", "Villa 4 pièces", "villa", 9.5310, -13.6920, "Kaloum", prix = 900000.0),
        Objet("h3", "cart_logements", "Chambre", "chambre", 9.6500, -13.5800, "Ratoma", prix = 60000.0),
        Objet("t1", "cart_terrains", "Lot 14, Cité Kagbelen", "lot", 9.5270, -13.6820, "Kaloum", prix = 52_000_000.0, cible = "parcelle" to "pj-1:pc-2"),
        Objet("o-r1", "cart_restaurants", "Chez Fanta", "restaurant", 9.5230, -13.6950, "Kaloum", cible = "restaurant" to "r1"),
    )

    private fun genre(valeur: String, libelle: String, couleur: String) =
        buildJsonObject { put("valeur", valeur); put("libelle", libelle); put("couleur", couleur) }

    private fun objetJson(o: Objet, exact: Boolean) = buildJsonObject {
        put("id", o.id); put("latitude", o.latitude); put("longitude", o.longitude); put("precision", if (exact) "exacte" else "quartier")
        put("titre", o.titre); put("genre", o.genre); put("quartier", o.quartier); put("ville", "Conakry")
        o.prix?.let { put("prix", it) } ?: put("gratuit", true)
        o.debut?.let { put("debut", it) }
        putJsonObject("cible") { put("type", o.cible.first); put("id", o.cible.second) }
        o.annonceur?.let { a -> putJsonObject("annonce") { put("jeton", o.id); put("annonceur", a); put("texte", "Deux soirs de concerts.") } }
    }

    /** Km/h by route mode. */
    private val speeds = mapOf("voiture" to 30.0, "moto" to 35.0, "marche" to 5.0, "velo" to 15.0)

    override fun routes() = listOf(
        Route("GET", "/api/v1/carte/lieux") { call ->
            val box = (call.query["bbox"] ?: throw Refusal(400, "Emprise manquante.", "CHAMP_MANQUANT"))
                .split(',').map { it.toDoubleOrNull() ?: throw Refusal(400, "Emprise illisible.") }
            if (box.size != 4) throw Refusal(400, "Emprise illisible.")
            val categorie = call.query["categorie"]
            val inBox = places.filter {
                it.longitude in box[0]..box[2] && it.latitude in box[1]..box[3] && (categorie == null || it.categorie == categorie)
            }
            ok(buildJsonArray { inBox.forEach { add(pointJson(it)) } })
        },
        Route("GET", "/api/v1/carte/modules") { ok(JsonArray(modules)) },
        // A module's objects in the box that match its filters (a value per filter key in the
        // query: the family, free only, the day); exact modules get pins, the others one group by
        // district; sponsored objects come apart.
        Route("GET", "/api/v1/carte/modules/{cle}/zone") { call ->
            val module = modules.firstOrNull { it["cle"]?.jsonPrimitive?.content == call.params["cle"] } ?: throw Refusal(404, "Module inconnu.", "MODULE_INCONNU")
            val box = (call.query["bbox"] ?: throw Refusal(400, "Emprise manquante.", "CHAMP_MANQUANT")).split(',').mapNotNull { it.toDoubleOrNull() }
            if (box.size != 4) throw Refusal(400, "Emprise illisible.")
            val exact = module["precision"]?.jsonPrimitive?.content == "exacte"
            val found = objets.filter {
                it.module == call.params["cle"] && it.longitude in box[0]..box[2] && it.latitude in box[1]..box[3] &&
                    call.query["genre"].let { g -> g == null || it.genre == g } &&
                    (call.query["gratuit"] != "true" || it.prix == null) && call.query["date"].let { d -> d == null || it.debut?.startsWith(d) == true }
            }
            val (pubs, autres) = found.partition { it.annonceur != null }
            ok(buildJsonObject {
                put("annonces", JsonArray(pubs.map { objetJson(it, exact) }))
                put("liste", JsonArray(autres.map { objetJson(it, exact) }))
                if (exact) put("reperes", JsonArray(autres.map { objetJson(it, true) }))
                else putJsonArray("regroupements") {
                    autres.groupBy { it.quartier }.forEach { (q, os) ->
                        add(buildJsonObject {
                            put("id", q); put("latitude", os.map { it.latitude }.average()); put("longitude", os.map { it.longitude }.average())
                            put("nombre", os.size); put("divisible", os.size > 1); os.mapNotNull { it.prix }.minOrNull()?.let { put("prixMin", it) }
                            put("objets", JsonArray(os.map { objetJson(it, false) }))
                        })
                    }
                }
                put("total", found.size)
            })
        },
        Route("GET", "/api/v1/carte/recherche") { call ->
            val q = call.query["q"]?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "Recherche vide.", "CHAMP_MANQUANT")
            val lat = call.query["lat"]?.toDoubleOrNull()
            val lon = call.query["lon"]?.toDoubleOrNull()
            val found = places.filter { q in it.nom.lowercase() || q == it.categorie }
                .sortedBy { if (lat != null && lon != null) metres(lat, lon, it.latitude, it.longitude) else 0.0 }
            ok(buildJsonArray {
                found.forEach {
                    add(buildJsonObject {
                        put("id", it.id); put("nom", it.nom); put("categorie", it.categorie)
                        put("latitude", it.latitude); put("longitude", it.longitude)
                    })
                }
            })
        },
        Route("GET", "/api/v1/carte/lieux/{id}") { call ->
            val p = places.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Lieu introuvable.", "LIEU_INTROUVABLE")
            ok(buildJsonObject {
                put("id", p.id); put("name", p.nom); put("type", p.categorie)
                put("lat", p.latitude); put("lon", p.longitude); put("city", p.zone)
                p.telephone?.let { put("phone", it) }
                p.horaires?.let { put("opening_hours", it) }
                p.note?.let { put("rating", it) }
                // Landmarks: the other places within 2 km, nearest first.
                putJsonArray("reperes") {
                    places.filter { it !== p }.map { it to metres(p.latitude, p.longitude, it.latitude, it.longitude) }
                        .filter { it.second <= 2000 }.sortedBy { it.second }.forEach { (o, d) ->
                            add(buildJsonObject { put("nom", o.nom); put("type", o.categorie); put("distance_m", d) })
                        }
                }
            })
        },
        Route("GET", "/api/v1/carte/itineraire") { call ->
            val from = point(call.query["depart"])
            val to = point(call.query["arrivee"])
            val mode = call.query["mode"] ?: "voiture"
            val speed = speeds[mode] ?: throw Refusal(400, "Mode d'itinéraire inconnu : $mode.", "MODE_INCONNU")
            val distance = metres(from[0], from[1], to[0], to[1])
            val duration = distance / (speed / 3.6)
            ok(buildJsonObject {
                put("distance", distance)
                put("duration", duration)
                putJsonArray("etapes") {
                    add(etape("Départ", 0.0, 0.0, from))
                    add(etape("Arrivée", distance, duration, to))
                }
                putJsonObject("geometrie") {
                    putJsonArray("coordinates") {
                        addJsonArray { add(from[1]); add(from[0]) }
                        addJsonArray { add(to[1]); add(to[0]) }
                    }
                }
            })
        },
    )

    private fun pointJson(p: Place): JsonObject = buildJsonObject {
        put("id", p.id); put("nom", p.nom); put("categorie", p.categorie)
        put("latitude", p.latitude); put("longitude", p.longitude); put("zone", p.zone)
        p.telephone?.let { put("telephone", it) }
        p.note?.let { put("note_globale", it) }
    }

    private fun etape(instruction: String, distance: Double, duration: Double, at: List<Double>) = buildJsonObject {
        put("instruction", instruction); put("distance", distance); put("duration", duration)
        putJsonArray("location") { add(at[1]); add(at[0]) }
    }

    /** "lat,lon" as [lat, lon]. */
    private fun point(text: String?): List<Double> =
        text?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 } ?: throw Refusal(400, "Point illisible.", "CHAMP_MANQUANT")

    /** Great-circle distance in metres. */
    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(a))
    }
}
