package backend

import kotlinx.serialization.json.JsonObject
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
    )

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
