package backend

import com.brivaro.app.domain.transport.ArretTrajet
import com.brivaro.app.domain.transport.ConducteurTrajet
import com.brivaro.app.domain.transport.PreferencesTrajet
import com.brivaro.app.domain.transport.TrajetInterurbain
import com.brivaro.app.domain.transport.VehiculeTrajet
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.time.LocalTime
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Transport, `/api/v1/transport`: city rides (a quote per vehicle range, a requested
 * ride blocks its price in escrow, gets a free driver, advances ACCEPTEE → EN_COURS → TERMINEE,
 * a cancellation refunds the escrow) and inter-city trips (publish, search, route alerts, seat
 * bookings paid by wallet with the PIN or in cash).
 */
class TransportRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    class Vehicule(val marque: String, val modele: String, val plaque: String, val couleur: String?, val gamme: String)

    class Course(
        val id: String, val passagerId: String, val type: String, val depart: JsonObject, val arrivee: JsonObject,
        val prix: Long, val distanceKm: Double, val dureeMin: Int, val demandeLe: String,
    ) {
        var chauffeurId: String? = null
        var statut = "recherche"
        var finLe: String? = null
        var notePassager: Int? = null
        var commentairePassager: String? = null
        var noteChauffeur: Int? = null
        val alertes = mutableListOf<String>()
    }

    /** The wallet balances (the table of [WalletRoutes]); rides and wallet bookings are paid from them. */
    val soldes get() = wallet.soldes
    /** The drivers: each user with a registered vehicle. */
    val vehicules = mutableMapOf<String, Vehicule>()
    val courses = mutableListOf<Course>()
    val trajets = mutableListOf<TrajetInterurbain>()
    val reservations = mutableListOf<JsonObject>()
    val alertes = mutableListOf<JsonObject>()

    // Seeded data: the fares of each vehicle range (base, per km), the course type each range
    // orders, the cities the routes are computed between, Conakry's communes a typed place may
    // name, the KYC ceiling of one wallet payment.
    private val tarifs = mapOf("moto" to (5_000L to 2_000L), "tricycle" to (7_000L to 2_500L), "voiture" to (10_000L to 4_000L), "voiture_confort" to (15_000L to 6_000L))
    private val typesCourse = mapOf("moto" to "moto_taxi", "tricycle" to "tricycle", "voiture" to "vtc", "voiture_confort" to "voiture_confort")
    private val villes = mapOf(
        "conakry" to (9.5092 to -13.7122), "kindia" to (10.0569 to -12.8658), "mamou" to (10.3755 to -12.0915),
        "labe" to (11.3182 to -12.2833), "kankan" to (10.3854 to -9.3057), "boke" to (10.9409 to -14.2967),
        "faranah" to (10.0404 to -10.7434), "nzerekore" to (7.7562 to -8.8179),
    )
    private val communes = mapOf(
        "kaloum" to (9.5092 to -13.7122), "dixinn" to (9.5450 to -13.6800), "matam" to (9.5580 to -13.6520),
        "ratoma" to (9.6230 to -13.6270), "matoto" to (9.5750 to -13.6100),
    )
    private val plafondKyc = 2_000_000L

    fun registerDriver(userId: String, vehicule: Vehicule) { vehicules[userId] = vehicule }

    override fun routes() = listOf(
        Route("POST", "/api/v1/transport/courses/estimer-gammes") { call ->
            auth.userOf(call)
            val km = distance(point(lieu(call.body["depart"])), point(lieu(call.body["arrivee"])))
            ok(buildJsonObject {
                put("distanceKm", km); put("dureeMin", duree(km).toDouble()); put("devise", "GNF")
                put("gammes", JsonArray(tarifs.keys.map { buildJsonObject { put("typeVehicule", it); put("prix", prix(it, km)) } }))
            })
        },
        Route("POST", "/api/v1/transport/courses") { call ->
            val user = auth.userOf(call)
            val type = call.field("typeVehicule") ?: call.required("type")
            if (type !in tarifs) throw Refusal(400, "Gamme inconnue.", "GAMME_INCONNUE")
            val depart = lieu(call.body["depart"] ?: throw Refusal(400, "Champ depart manquant.", "CHAMP_MANQUANT"))
            val arrivee = lieu(call.body["arrivee"] ?: throw Refusal(400, "Champ arrivee manquant.", "CHAMP_MANQUANT"))
            if (active(user.id) != null) throw Refusal(409, "Une course est déjà en cours.", "COURSE_EN_COURS")
            val km = distance(point(depart), point(arrivee))
            val course = Course(UUID.randomUUID().toString(), user.id, type, depart, arrivee, prix(type, km), km, duree(km), java.time.Instant.now().toString())
            debit(user.id, course.prix)
            courses += course
            ok(json(course))
        },
        Route("GET", "/api/v1/transport/courses") { call ->
            val user = auth.userOf(call)
            val page = call.params["page"]?.toIntOrNull() ?: 1
            val mine = courses.filter { it.passagerId == user.id || it.chauffeurId == user.id }.asReversed()
            ok(JsonArray(mine.drop((page - 1) * 20).take(20).map { json(it) }))
        },
        Route("GET", "/api/v1/transport/course-active") { call -> ok(active(auth.userOf(call).id)?.let { json(assigner(it)) }) },
        Route("GET", "/api/v1/transport/courses/{id}") { call -> ok(json(assigner(course(call)))) },
        Route("GET", "/api/v1/transport/courses/{id}/positions") { call -> ok(buildJsonObject { put("canal_id", "course-" + course(call).id) }) },
        Route("PATCH", "/api/v1/transport/courses/{id}/cancel") { call ->
            val course = course(call)
            if (course.statut != "recherche" && course.statut != "acceptee") throw Refusal(409, "Cette course ne peut plus être annulée.", "STATUT_INVALIDE")
            course.statut = "annulee"
            soldes[course.passagerId] = solde(course.passagerId) + course.prix
            ok(json(course))
        },
        Route("POST", "/api/v1/transport/courses/{id}/alerte") { call ->
            val course = course(call)
            if (course.statut != "acceptee" && course.statut != "en_cours") throw Refusal(409, "Aucune course en cours à signaler.", "STATUT_INVALIDE")
            course.alertes += auth.userOf(call).id
            ok(json(course))
        },
        Route("POST", "/api/v1/transport/courses/{id}/noter") { call ->
            val course = course(call)
            val note = call.required("note").toInt()
            if (note !in 1..5) throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            if (course.statut != "terminee") throw Refusal(409, "Seule une course terminée se note.", "STATUT_INVALIDE")
            val passager = course.passagerId == auth.userOf(call).id
            if ((if (passager) course.notePassager else course.noteChauffeur) != null) throw Refusal(409, "Course déjà notée.", "DEJA_NOTEE")
            if (passager) { course.notePassager = note; course.commentairePassager = call.field("commentaire") } else course.noteChauffeur = note
            ok(json(course))
        },
        Route("PATCH", "/api/v1/transport/courses/{id}/start") { call -> ok(json(avancer(call, "acceptee", "en_cours"))) },
        Route("PATCH", "/api/v1/transport/courses/{id}/terminer") { call -> ok(json(avancer(call, "en_cours", "terminee"))) },
        Route("PATCH", "/api/v1/transport/courses/{id}/statut") { call ->
            val cible = call.required("statut")
            val precedent = mapOf("acceptee" to "recherche", "en_cours" to "acceptee", "terminee" to "en_cours")[cible]
                ?: throw Refusal(400, "Statut non modifiable ainsi.", "STATUT_INVALIDE")
            ok(json(avancer(call, precedent, cible)))
        },
        Route("GET", "/api/v1/transport/mon-vehicule") { call ->
            val v = vehicules[auth.userOf(call).id] ?: throw Refusal(404, "Aucun véhicule enregistré.", "VEHICULE_INCONNU")
            ok(buildJsonObject { put("marque", v.marque); put("modele", v.modele); put("plaque", v.plaque); put("couleur", v.couleur) })
        },
        Route("GET", "/api/v1/transport/interurbain/itineraire") { call ->
            auth.userOf(call)
            val km = distance(ville(call.params["depart"]), ville(call.params["arrivee"]))
            val minutes = (km / 60.0 * 60).roundToLong()
            ok(buildJsonObject {
                put("distanceKm", km); put("dureeEstimee", "${minutes / 60} h ${minutes % 60} min")
                call.params["heureDepart"]?.let { put("heureArriveeEstimee", LocalTime.parse(it).plusMinutes(minutes).toString()) }
            })
        },
        Route("POST", "/api/v1/transport/interurbain/trajets") { call ->
            val user = auth.userOf(call)
            val places = call.required("places").toInt()
            if (places < 1) throw Refusal(400, "Au moins une place.", "PLACES_INVALIDES")
            val v = call.body["vehicule"]!!.jsonObject
            val trajet = TrajetInterurbain(
                id = UUID.randomUUID().toString(),
                chauffeur = ConducteurTrajet(user.id, user.nom.orEmpty(), user.prenom.orEmpty(), user.telephone),
                departVille = call.required("departVille"), departLieu = call.field("departLieu").orEmpty(),
                arriveeVille = call.required("arriveeVille"), arriveeLieu = call.field("arriveeLieu").orEmpty(),
                arrets = (call.body["arrets"] as? JsonArray).orEmpty().map { backendJson.decodeFromJsonElement(ArretTrajet.serializer(), it) },
                dateDepart = call.required("dateDepart"), heureDepart = call.field("heureDepart").orEmpty(),
                prixParPlace = call.required("prixParPlace").toDouble(), placesTotales = places, placesDisponibles = places,
                vehicule = VehiculeTrajet(v.text("marque"), v.text("modele"), v.text("plaque"), v["couleur"]?.jsonPrimitive?.contentOrNullSafe()),
                preferences = call.body["preferences"]?.let { backendJson.decodeFromJsonElement(PreferencesTrajet.serializer(), it) } ?: PreferencesTrajet(),
                description = call.field("description").orEmpty(),
            )
            trajets += trajet
            ok(encode(trajet))
        },
        Route("GET", "/api/v1/transport/interurbain/recherche") { call ->
            auth.userOf(call)
            val places = call.params["places"]?.toIntOrNull() ?: 1
            val found = trajets.filter {
                it.statut == "ouvert" && it.departVille.equals(call.params["depart"]?.trim(), true) &&
                    it.arriveeVille.equals(call.params["arrivee"]?.trim(), true) &&
                    (call.params["date"] == null || it.dateDepart == call.params["date"]) && it.placesDisponibles >= places
            }
            ok(JsonArray(found.map { encode(it) }))
        },
        Route("POST", "/api/v1/transport/interurbain/alertes-ligne") { call ->
            val user = auth.userOf(call)
            val alerte = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("utilisateurId", user.id)
                put("depart", call.required("depart")); put("arrivee", call.required("arrivee")); put("date", call.field("date"))
            }
            alertes += alerte
            ok(alerte)
        },
        Route("POST", "/api/v1/transport/interurbain/reservations") { call ->
            val user = auth.userOf(call)
            val index = trajets.indexOfFirst { it.id == call.required("trajetId") }
            if (index < 0) throw Refusal(404, "Trajet introuvable.", "TRAJET_INTROUVABLE")
            val trajet = trajets[index]
            val places = call.required("places").toInt()
            if (places < 1 || places > trajet.placesDisponibles) throw Refusal(409, "Plus assez de places.", "PLACES_INSUFFISANTES")
            val total = trajet.prixParPlace * places
            val methode = call.required("methodePaiement")
            if (methode == "wallet") {
                if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
                if (total > plafondKyc) throw Refusal(403, "Plafond de votre palier KYC atteint.", "KYC_PALIER_ATTEINT")
                debit(user.id, total.roundToLong())
            } else if (methode != "especes") throw Refusal(400, "Moyen de paiement inconnu.", "PAIEMENT_INCONNU")
            trajets[index] = trajet.copy(placesDisponibles = trajet.placesDisponibles - places, placesReservees = trajet.placesReservees + places)
            val reservation = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("trajetId", trajet.id); put("utilisateurId", user.id)
                put("places", places); put("prixTotal", total); put("methodePaiement", methode); put("statut", "confirmee")
                putJsonObject("pass") { put("code", "BV-" + UUID.randomUUID().toString().take(6).uppercase()) }
            }
            reservations += reservation
            ok(reservation)
        },
        Route("GET", "/api/v1/transport/interurbain/mes-trajets") { call ->
            val user = auth.userOf(call)
            val reserves = reservations.filter { it.text("utilisateurId") == user.id }.map { it.text("trajetId") }
            ok(JsonArray(trajets.filter { it.chauffeur.id == user.id || it.id in reserves }.map { encode(it) }))
        },
    )

    fun solde(userId: String) = soldes[userId] ?: 0L

    private fun debit(userId: String, montant: Long) {
        if (solde(userId) < montant) throw Refusal(402, "Solde insuffisant.", "SOLDE_INSUFFISANT")
        soldes[userId] = solde(userId) - montant
    }

    private fun active(userId: String) =
        courses.lastOrNull { (it.passagerId == userId || it.chauffeurId == userId) && it.statut in setOf("recherche", "acceptee", "en_cours") }

    /** A ride still searching gets the first driver (other than its passenger) not on a ride. */
    private fun assigner(course: Course): Course {
        if (course.statut == "recherche") {
            vehicules.keys.firstOrNull { it != course.passagerId && active(it) == null }?.let {
                course.chauffeurId = it
                course.statut = "acceptee"
            }
        }
        return course
    }

    /** The ride of the path, for its passenger or driver only. */
    private fun course(call: Call): Course {
        val user = auth.userOf(call)
        return courses.firstOrNull { it.id == call.params["id"] && (it.passagerId == user.id || it.chauffeurId == user.id) }
            ?: throw Refusal(404, "Course introuvable.", "COURSE_INTROUVABLE")
    }

    /** Moves the driver's ride from [de] to [vers]; at the end the escrow goes to the driver. */
    private fun avancer(call: Call, de: String, vers: String): Course {
        val course = course(call)
        if (course.chauffeurId != auth.userOf(call).id) throw Refusal(403, "Réservé au chauffeur de la course.", "NON_CHAUFFEUR")
        if (course.statut != de) throw Refusal(409, "La course n'est pas dans le bon statut.", "STATUT_INVALIDE")
        course.statut = vers
        if (vers == "terminee") {
            course.finLe = java.time.Instant.now().toString()
            soldes[course.chauffeurId!!] = solde(course.chauffeurId!!) + course.prix
        }
        return course
    }

    private fun json(c: Course) = buildJsonObject {
        put("id", c.id); put("passagerId", c.passagerId); put("type", typesCourse[c.type]); put("statut", c.statut)
        put("departLat", c.depart.num("latitude")); put("departLon", c.depart.num("longitude")); put("departAdresse", c.depart["adresse"]?.jsonPrimitive?.contentOrNullSafe())
        put("arriveeLat", c.arrivee.num("latitude")); put("arriveeLon", c.arrivee.num("longitude")); put("arriveeAdresse", c.arrivee["adresse"]?.jsonPrimitive?.contentOrNullSafe())
        put("prixEstime", c.prix); put("distanceKm", c.distanceKm); put("dureeMin", c.dureeMin); put("demandeLe", c.demandeLe); put("finLe", c.finLe)
        if (c.statut == "terminee") put("prixFinal", c.prix)
        put("notePassager", c.notePassager); put("commentairePassager", c.commentairePassager); put("noteChauffeur", c.noteChauffeur)
        c.chauffeurId?.let { id ->
            val a = auth.accounts.getValue(id)
            put("chauffeurId", id); put("chauffeurNom", a.nom); put("chauffeurPrenom", a.prenom); put("chauffeurTelephone", a.telephone)
        }
    }

    private fun encode(t: TrajetInterurbain) = backendJson.encodeToJsonElement(TrajetInterurbain.serializer(), t)

    private fun prix(gamme: String, km: Double) = tarifs.getValue(gamme).let { (base, parKm) -> base + (parKm * km).roundToLong() }

    private fun duree(km: Double) = (km / 25.0 * 60).roundToLong().toInt().coerceAtLeast(1)

    private fun point(e: kotlinx.serialization.json.JsonElement?): Pair<Double, Double> {
        val o = e as? JsonObject ?: throw Refusal(400, "Point manquant.", "CHAMP_MANQUANT")
        return o.num("latitude") to o.num("longitude")
    }

    /**
     * A ride's place as sent: a point, a position "latitude,longitude" (the phone's GPS) or a typed
     * place (a commune of Conakry or a city), which becomes its point with the text as address.
     */
    private fun lieu(e: kotlinx.serialization.json.JsonElement?): JsonObject {
        if (e is JsonObject) return e
        val texte = (e as? JsonPrimitive)?.contentOrNullSafe()?.trim() ?: throw Refusal(400, "Point manquant.", "CHAMP_MANQUANT")
        val position = texte.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
        val (lat, lon) = position?.let { it[0] to it[1] } ?: (communes + villes)[cle(texte)]
            ?: throw Refusal(404, "Adresse introuvable : $texte.", "ADRESSE_INTROUVABLE")
        return buildJsonObject { put("latitude", lat); put("longitude", lon); if (position == null) put("adresse", texte) }
    }

    private fun cle(nom: String) = nom.trim().lowercase().replace("é", "e").replace("'", "").replace("’", "")

    private fun ville(nom: String?): Pair<Double, Double> =
        villes[cle(nom.orEmpty())]
            ?: throw Refusal(404, "Ville inconnue : $nom.", "VILLE_INCONNUE")

    /** Great-circle distance in km, rounded to 0.1. */
    private fun distance(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = Math.PI / 180
        val h = sin((b.first - a.first) * r / 2).let { it * it } +
            cos(a.first * r) * cos(b.first * r) * sin((b.second - a.second) * r / 2).let { it * it }
        return (2 * 6371.0 * asin(sqrt(h)) * 10).roundToLong() / 10.0
    }

    private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.double ?: throw Refusal(400, "Champ $key manquant.", "CHAMP_MANQUANT")
    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.contentOrNullSafe().orEmpty()
    private fun JsonPrimitive.contentOrNullSafe() = if (this is kotlinx.serialization.json.JsonNull) null else content
}
