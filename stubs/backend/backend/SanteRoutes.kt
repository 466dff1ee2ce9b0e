package backend

import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ConsultationSante
import com.brivaro.app.data.repositories.ContactNotifie
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.data.repositories.LieuEvenement
import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.domain.evenement.StatutPass
import com.brivaro.app.domain.evenement.TypeBillet
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/**
 * Health, events and SOS (part P10): `/api/v1/sante` (the doctors' directory, consultations booked
 * and paid from the wallet with the PIN, cancelled with a refund, rated), `/api/v1/evenements`
 * (events, passes bought from the wallet with the PIN, which lower the places left, cancelled with
 * a refund, events created by users) and `/api/v1/sos` (emergency contacts, alerts that reach every
 * listed contact, resolved by their author).
 */
class SanteRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    // Seeded catalogue: the specialities and the doctors of the directory, the events on sale.
    private val specialites = listOf("generaliste" to "Généraliste", "pediatre" to "Pédiatre", "cardiologue" to "Cardiologue")
    val medecins = mutableListOf(
        MedecinSante("med-1", "Diallo", "Mariama", "generaliste", "Généraliste", "Clinique Pasteur", ville = "Conakry", statut = "actif", tarifConsultation = 50_000),
        MedecinSante("med-2", "Bah", "Ibrahima", "pediatre", "Pédiatre", "Hôpital Ignace Deen", ville = "Conakry", statut = "actif", tarifConsultation = 75_000),
        MedecinSante("med-3", "Sylla", "Fanta", "cardiologue", "Cardiologue", "CHU Donka", ville = "Kindia", statut = "absent", tarifConsultation = 120_000),
    )
    val evenements = mutableListOf(
        Evenement("evt-1", "Festival de Conakry", "Trois jours de musique.", "festival", "2027-02-12T18:00:00Z", LieuEvenement(9.51, -13.71, "Palais du peuple", "Palais du peuple"),
            typesBillets = listOf(TypeBillet("std", "Standard", 100_000, 200), TypeBillet("vip", "VIP", 250_000, 20))),
        Evenement("evt-2", "Conférence fintech", null, "conference", "2027-03-01T09:00:00Z", typesBillets = listOf(TypeBillet("std", "Entrée", 0, 100))),
    )

    val consultations = mutableListOf<Pair<String, ConsultationSante>>()
    val avis = mutableMapOf<String, Pair<Int, String?>>()
    val passes = mutableListOf<Pass>()
    /** User id → emergency contacts (added by the user on the web profile; tests add them with [addContact]). */
    val contacts = mutableMapOf<String, MutableList<ContactUrgence>>()
    val alertes = mutableListOf<Pair<String, AlerteUrgence>>()
    /** Phone number → the SOS messages sent to it. */
    val sms = mutableMapOf<String, MutableList<String>>()

    fun addContact(userId: String, nom: String, telephone: String) =
        ContactUrgence(UUID.randomUUID().toString(), nom, telephone).also { contacts.getOrPut(userId) { mutableListOf() } += it }

    private inline fun <reified T> json(value: T) = backendJson.encodeToJsonElement(value)

    private fun pay(user: AuthRoutes.Account, pin: String?, montant: Long) {
        if (pin.isNullOrBlank()) throw Refusal(400, "Code PIN requis.", "PIN_REQUIS")
        if (!auth.pinOk(user, pin)) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
        val solde = wallet.soldes[user.id] ?: 0
        if (solde < montant) throw Refusal(402, "Solde insuffisant.", "SOLDE_INSUFFISANT")
        wallet.soldes[user.id] = solde - montant
    }

    private fun refund(userId: String, montant: Long) { wallet.soldes[userId] = (wallet.soldes[userId] ?: 0) + montant }

    private fun medecin(id: String?) = medecins.find { it.id == id } ?: throw Refusal(404, "Médecin introuvable.", "MEDECIN_INTROUVABLE")

    private fun evenement(id: String?) = evenements.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: throw Refusal(404, "Événement introuvable.", "EVENEMENT_INTROUVABLE")

    private fun consultation(call: Call): Int {
        val user = auth.userOf(call)
        return consultations.indexOfFirst { (owner, c) -> owner == user.id && c.id == call.params["id"] }.takeIf { it >= 0 }
            ?: throw Refusal(404, "Consultation introuvable.", "CONSULTATION_INTROUVABLE")
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/sante/specialites") { _ ->
            ok(buildJsonObject {
                put("specialites", JsonArray(specialites.map { (cle, libelle) -> buildJsonObject { put("cle", cle); put("libelle", libelle) } }))
                put("modes", JsonArray(emptyList()))
            })
        },
        Route("GET", "/api/v1/sante/medecins") { call ->
            val q = call.query("q")?.lowercase()
            ok(json(medecins.filter { m ->
                (call.query("specialite") == null || m.specialite == call.query("specialite")) &&
                    (call.query("region") == null || m.ville.equals(call.query("region"), true)) &&
                    (q == null || q in m.nomComplet.lowercase()) && (call.query("sort") != "actif" || m.statut == "actif")
            }))
        },
        Route("GET", "/api/v1/sante/medecins/{id}") { call -> ok(json(medecin(call.params["id"]))) },
        Route("POST", "/api/v1/sante/consultations") { call ->
            val user = auth.userOf(call)
            val medecin = medecin(call.required("medecin_id"))
            pay(user, call.field("pin"), medecin.tarifConsultation)
            val c = ConsultationSante(UUID.randomUUID().toString(), medecin.id, call.required("mode"), call.field("motif").orEmpty(),
                Instant.now().toString(), statut = "demandee", montant = medecin.tarifConsultation)
            consultations += user.id to c
            ok(json(c))
        },
        Route("GET", "/api/v1/sante/consultations") { call ->
            val user = auth.userOf(call)
            val mine = consultations.filter { it.first == user.id }.map { it.second }.asReversed()
            ok(json(call.query("limit")?.toIntOrNull()?.let(mine::take) ?: mine))
        },
        Route("PATCH", "/api/v1/sante/consultations/{id}/annuler") { call ->
            val i = consultation(call)
            val (owner, c) = consultations[i]
            if (c.statut !in setOf("demandee", "acceptee")) throw Refusal(409, "Cette consultation ne peut plus être annulée.", "STATUT_INVALIDE")
            refund(owner, c.montant)
            consultations[i] = owner to c.copy(statut = "annulee")
            ok(json(consultations[i].second))
        },
        Route("POST", "/api/v1/sante/consultations/{id}/avis") { call ->
            val c = consultations[consultation(call)].second
            val note = call.body["note"]?.jsonPrimitive?.int?.takeIf { it in 1..5 } ?: throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            avis[c.id] = note to call.field("commentaire")
            ok(null)
        },

        Route("GET", "/api/v1/evenements") { call ->
            val page = call.query("page")?.toIntOrNull() ?: 1
            val limit = call.query("limit")?.toIntOrNull() ?: 20
            val q = call.query("q")?.lowercase()
            val found = evenements.filter { e ->
                (call.query("categorie") == null || e.categorie == call.query("categorie")) && (q == null || q in e.titre.lowercase()) &&
                    (call.query("gratuit") != "true" || e.typesBillets.all { it.prix == 0L })
            }
            ok(json(found.drop((page - 1) * limit).take(limit)))
        },
        Route("GET", "/api/v1/evenements/mes-passes") { call -> val user = auth.userOf(call); ok(json(passes.filter { it.userId == user.id }.asReversed())) },
        Route("GET", "/api/v1/evenements/{id}") { call -> ok(json(evenements[evenement(call.params["id"])])) },
        Route("GET", "/api/v1/evenements/{id}/similaires") { call ->
            val e = evenements[evenement(call.params["id"])]
            ok(json(evenements.filter { it.id != e.id && it.categorie == e.categorie }))
        },
        Route("POST", "/api/v1/evenements") { call ->
            val user = auth.userOf(call)
            val billets = (call.body["typesBillets"] as? JsonArray)?.map { backendJson.decodeFromJsonElement(TypeBillet.serializer(), it) }.orEmpty()
            val e = Evenement(UUID.randomUUID().toString(), call.required("titre"), call.field("description"), call.field("categorie") ?: "autre",
                call.required("dateDebut"), organisateurId = user.id, typesBillets = billets)
            evenements += e
            ok(json(e))
        },
        Route("POST", "/api/v1/evenements/{id}/reserver") { call ->
            val user = auth.userOf(call)
            val i = evenement(call.params["id"])
            val billet = evenements[i].typesBillets.find { it.id == call.required("typeBilletId") } ?: throw Refusal(404, "Type de billet inconnu.", "BILLET_INCONNU")
            val quantite = call.body["quantite"]?.jsonPrimitive?.int?.takeIf { it > 0 } ?: throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
            if (quantite > billet.placesRestantes) throw Refusal(409, "Plus assez de places.", "COMPLET")
            pay(user, call.field("pin"), billet.prix * quantite)
            evenements[i] = evenements[i].copy(typesBillets = evenements[i].typesBillets.map { if (it.id == billet.id) it.copy(placesRestantes = it.placesRestantes - quantite) else it })
            val bought = List(quantite) {
                Pass(UUID.randomUUID().toString(), user.id, evenements[i].id, billet.id, billet, qrCode = UUID.randomUUID().toString(), montantPaye = billet.prix, createdAt = Instant.now().toString())
            }
            passes += bought
            ok(buildJsonObject { put("passes", json(bought)); put("montantTotal", billet.prix * quantite) })
        },
        Route("POST", "/api/v1/evenements/passes/{passId}/annuler") { call ->
            val user = auth.userOf(call)
            val i = passes.indexOfFirst { it.id == call.params["passId"] && it.userId == user.id }.takeIf { it >= 0 } ?: throw Refusal(404, "Pass introuvable.", "PASS_INTROUVABLE")
            val pass = passes[i]
            if (pass.statut != StatutPass.VALIDE) throw Refusal(409, "Ce pass n'est plus valide.", "STATUT_INVALIDE")
            passes[i] = pass.copy(statut = StatutPass.ANNULE)
            refund(user.id, pass.montantPaye)
            val e = evenement(pass.evenementId)
            evenements[e] = evenements[e].copy(typesBillets = evenements[e].typesBillets.map { if (it.id == pass.typeBilletId) it.copy(placesRestantes = it.placesRestantes + 1) else it })
            ok(buildJsonObject { put("id", pass.id); put("statut", "annule") })
        },

        Route("GET", "/api/v1/sos/contacts") { call -> ok(buildJsonObject { put("contacts", json(contacts[auth.userOf(call).id].orEmpty().toList())) }) },
        Route("DELETE", "/api/v1/sos/contacts/{id}") { call ->
            if (contacts[auth.userOf(call).id]?.removeIf { it.id == call.params["id"] } != true) throw Refusal(404, "Contact introuvable.", "CONTACT_INTROUVABLE")
            ok(null)
        },
        Route("POST", "/api/v1/sos/alerte") { call ->
            val user = auth.userOf(call)
            val type = call.required("type")
            val now = Instant.now().toString()
            val notifies = contacts[user.id].orEmpty().filter { it.notifierAuto }.map { c ->
                sms.getOrPut(c.telephone) { mutableListOf() } += "SOS ${user.prenom.orEmpty()} ${user.nom.orEmpty()} : $type ${call.field("adresse").orEmpty()}".trim()
                ContactNotifie(c.id, c.nom, c.telephone, now)
            }
            val alerte = AlerteUrgence(UUID.randomUUID().toString(), type, "active", call.field("adresse"), notifies, now)
            alertes += user.id to alerte
            ok(json(alerte))
        },
        Route("GET", "/api/v1/sos/alertes") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { put("alertes", json(alertes.filter { it.first == user.id }.map { it.second }.asReversed())) })
        },
        Route("POST", "/api/v1/sos/alertes/{id}/resoudre") { call ->
            val user = auth.userOf(call)
            val i = alertes.indexOfFirst { it.first == user.id && it.second.id == call.params["id"] }.takeIf { it >= 0 } ?: throw Refusal(404, "Alerte introuvable.", "ALERTE_INTROUVABLE")
            val statut = call.field("statut") ?: "resolue"
            alertes[i] = user.id to alertes[i].second.copy(statut = statut)
            ok(buildJsonObject { put("id", alertes[i].second.id); put("statut", statut) })
        },
    )
}
