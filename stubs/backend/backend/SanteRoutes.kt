/*
 * Keeps doctors, events, consultations, passes, prescriptions, health-record entries, one-time
 * codes, pharmacy quotes and SOS data in in-memory lists and maps, seeded with fixed doctors,
 * events and pharmacies. Paid routes check the PIN through auth and take the amount from
 * wallet.soldes, and cancellations add it back. Quotes are built at once from each pharmacy's
 * fixed price per medicine line.
 */
package backend

import com.brivaro.app.data.repositories.AccesCarnetHistorique
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ChoixOffre
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.ConsentementOuvert
import com.brivaro.app.data.repositories.DemandeOffreLancee
import com.brivaro.app.data.repositories.DossierPatientLu
import com.brivaro.app.data.repositories.EntreeCarnet
import com.brivaro.app.data.repositories.MedicamentPrescrit
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.data.repositories.OtpGenereResultat
import com.brivaro.app.data.repositories.RechercheOffres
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
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Health, events and SOS: `/api/v1/sante` (the doctors' directory, consultations booked
 * and paid from the wallet with the PIN, cancelled with a refund, rated), `/api/v1/evenements`
 * (events, passes bought from the wallet with the PIN, which lower the places left, cancelled with
 * a refund, events created by users) and `/api/v1/sos` (emergency contacts, alerts that reach every
 * listed contact, resolved by their author). Also in `/api/v1/sante`: prescriptions (written by the
 * doctors, added by tests with [addOrdonnance]), the health record whose entries a patient opens to
 * one doctor with a one-time code, doctors who register, and pharmacy quotes on a prescription.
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
    /** User id → the ids of the users they blocked. */
    val bloques = mutableMapOf<String, MutableSet<String>>()

    fun addContact(userId: String, nom: String, telephone: String) =
        ContactUrgence(UUID.randomUUID().toString(), nom, telephone).also { contacts.getOrPut(userId) { mutableListOf() } += it }

    /** Prescriptions by patient (written by the doctor's own tools; the app only reads them). */
    val ordonnances = mutableListOf<Pair<String, OrdonnanceSante>>()
    val carnet = mutableMapOf<String, MutableList<EntreeCarnet>>()
    /** The one-time codes generated: patient, doctor, code, when, whether a doctor used it. */
    class Otp(val patientId: String, val medecinId: String, val code: String, val createdAt: String, var utilise: Boolean = false)
    val otps = mutableListOf<Otp>()
    /** Seeded pharmacies that answer quote requests: name, district, price asked per medicine line. */
    private val pharmacies = listOf(Triple("Pharmacie du Port", "Kaloum", 12_000L), Triple("Pharmacie Centrale", "Dixinn", 9_500L), Triple("Pharmacie de Ratoma", "Ratoma", 15_000L))
    val demandesOffres = mutableListOf<Pair<String, RechercheOffres>>()
    val offres = mutableMapOf<String, List<OffrePharmacie>>()

    fun addOrdonnance(patientId: String, medecinId: String, vararg medicaments: String) = OrdonnanceSante(UUID.randomUUID().toString(), medecinId,
        medecin(medecinId).nomComplet, medecin(medecinId).specialiteLabel, medicaments = medicaments.map { MedicamentPrescrit(it) },
        createdAt = Instant.now().toString(), numero = "ORD-${ordonnances.size + 1}", statut = "active").also { ordonnances += patientId to it }

    private fun ordonnance(call: Call, id: String?) = ordonnances.find { it.first == auth.userOf(call).id && it.second.id == id }?.second
        ?: throw Refusal(404, "Ordonnance introuvable.", "ORDONNANCE_INTROUVABLE")

    private fun demande(call: Call): Int = demandesOffres.indexOfFirst { it.first == auth.userOf(call).id && it.second.id == call.params["id"] }
        .takeIf { it >= 0 } ?: throw Refusal(404, "Demande introuvable.", "DEMANDE_INTROUVABLE")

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
                Instant.now().toString(), statut = "demandee", montant = medecin.tarifConsultation, medecinNom = medecin.nomComplet)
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

        Route("GET", "/api/v1/sante/mes-ordonnances") { call -> val user = auth.userOf(call); ok(json(ordonnances.filter { it.first == user.id }.map { it.second })) },
        Route("GET", "/api/v1/sante/ordonnances/{id}") { call -> ok(json(ordonnance(call, call.params["id"]))) },
        Route("GET", "/api/v1/sante/carnet") { call -> ok(json(carnet[auth.userOf(call).id].orEmpty().toList())) },
        Route("POST", "/api/v1/sante/carnet") { call ->
            val e = EntreeCarnet(UUID.randomUUID().toString(), call.required("type"), dateAdministration = call.field("date_evenement")?.ifBlank { null } ?: Instant.now().toString(),
                nomCentre = call.field("medecin_nom")?.ifBlank { null }, titre = call.field("titre")?.ifBlank { null })
            carnet.getOrPut(auth.userOf(call).id) { mutableListOf() } += e
            ok(json(e))
        },
        Route("DELETE", "/api/v1/sante/carnet/{id}") { call ->
            if (carnet[auth.userOf(call).id]?.removeIf { it.id == call.params["id"] } != true) throw Refusal(404, "Entrée introuvable.", "ENTREE_INTROUVABLE")
            ok(null)
        },
        Route("POST", "/api/v1/sante/carnet/generer-otp") { call ->
            val user = auth.userOf(call)
            val otp = Otp(user.id, medecin(call.required("medecin_id")).id, (100_000..999_999).random().toString(), Instant.now().toString())
            otps += otp
            ok(json(OtpGenereResultat(otp.code, Instant.now().plus(10, ChronoUnit.MINUTES).toString())))
        },
        Route("POST", "/api/v1/sante/carnet/verifier-otp") { call ->
            val medecinId = auth.userOf(call).id
            val patientId = call.required("patient_id")
            val otp = otps.find { it.patientId == patientId && it.medecinId == medecinId && it.code == call.field("code") && !it.utilise }
                ?: throw Refusal(403, "Code invalide ou déjà utilisé.", "OTP_INVALIDE")
            otp.utilise = true
            ok(json(ConsentementOuvert(patientId, listOf("carnet"), Instant.now().plus(1, ChronoUnit.HOURS).toString())))
        },
        Route("GET", "/api/v1/sante/carnet/otp-historique") { call ->
            val user = auth.userOf(call)
            ok(json(otps.filter { it.patientId == user.id }.map { AccesCarnetHistorique(it.code, it.utilise, it.createdAt, medecin(it.medecinId).nomComplet, medecin(it.medecinId).specialiteLabel) }))
        },
        Route("POST", "/api/v1/sante/medecins/inscription") { call ->
            val user = auth.userOf(call)
            if (medecins.any { it.id == user.id }) throw Refusal(409, "Déjà inscrit comme praticien.", "DEJA_INSCRIT")
            val m = MedecinSante(user.id, call.required("nom"), user.prenom.orEmpty(), call.required("specialite"),
                statut = "en_attente", tarifConsultation = call.body["tarif_consultation"]?.jsonPrimitive?.int?.toLong() ?: 0)
            medecins += m
            ok(json(m))
        },
        Route("GET", "/api/v1/sante/praticien/dossier/{patientId}") { call ->
            val medecinId = auth.userOf(call).id
            val patientId = call.params.getValue("patientId")
            if (otps.none { it.patientId == patientId && it.medecinId == medecinId && it.utilise }) throw Refusal(403, "Le patient n'a pas ouvert son carnet.", "CONSENTEMENT_REQUIS")
            ok(json(DossierPatientLu(listOf("carnet"), null, carnet[patientId].orEmpty().toList())))
        },
        Route("GET", "/api/v1/sante/offres/demandes") { call -> val user = auth.userOf(call); ok(json(demandesOffres.filter { it.first == user.id }.map { it.second })) },
        Route("POST", "/api/v1/sante/offres/demandes") { call ->
            val user = auth.userOf(call)
            val o = ordonnance(call, call.required("ordonnance_id"))
            demandesOffres.find { it.first == user.id && it.second.ordonnanceId == o.id && it.second.choisieOffreId == null }?.let {
                return@Route ok(json(DemandeOffreLancee(it.second.id, pharmacies.size, dejaEnCours = true)))
            }
            val min = call.body["prix_min"]?.jsonPrimitive?.doubleOrNull ?: 0.0
            val max = call.body["prix_max"]?.jsonPrimitive?.doubleOrNull ?: Double.MAX_VALUE
            val id = UUID.randomUUID().toString()
            val lignes = o.medicaments.size
            val faites = pharmacies.map { (nom, commune, tarif) -> OffrePharmacie(UUID.randomUUID().toString(), "disponible", lignes, lignes, tarif * lignes, pharmacieNom = nom, commune = commune) }
                .filter { it.totalGnf!!.toDouble() in min..max }.sortedBy { it.totalGnf }
            offres[id] = faites
            demandesOffres += user.id to RechercheOffres(id, o.id, "ouverte", Instant.now().toString(), ordonnanceNumero = o.numero, offresRecues = faites.size, enAttente = faites.size)
            ok(json(DemandeOffreLancee(id, pharmacies.size)))
        },
        Route("GET", "/api/v1/sante/offres/demandes/{id}") { call -> val d = demandesOffres[demande(call)].second; ok(json(ComparaisonOffres(d, offres[d.id].orEmpty()))) },
        Route("POST", "/api/v1/sante/offres/demandes/{id}/choisir") { call ->
            val i = demande(call)
            val (owner, d) = demandesOffres[i]
            if (d.choisieOffreId != null) throw Refusal(409, "Une offre est déjà choisie.", "DEJA_CHOISIE")
            val offre = offres[d.id].orEmpty().find { it.id == call.field("offre_id") } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            val expire = Instant.now().plus(24, ChronoUnit.HOURS).toString()
            demandesOffres[i] = owner to d.copy(statut = "choisie", enAttente = 0, choisieOffreId = offre.id, choisieTotalGnf = offre.totalGnf,
                choisiePharmacieNom = offre.pharmacieNom, choisieCommune = offre.commune, reservationExpireLe = expire)
            ok(json(ChoixOffre(offre.id, offre.totalGnf ?: 0, expire)))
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
            val categorie = (call.body["categorieEvenement"] as? JsonArray)?.firstOrNull()?.jsonPrimitive?.content
            val e = Evenement(UUID.randomUUID().toString(), call.required("titre"), call.field("description"), categorie ?: "autre",
                call.required("dateSouhaitee"), LieuEvenement(adresse = call.required("adresseEvenement"), nom = call.required("adresseEvenement")), organisateurId = user.id,
                typesBillets = (call.body["typesBillets"] as? JsonArray)?.map { backendJson.decodeFromJsonElement(TypeBillet.serializer(), it) }.orEmpty())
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
        Route("POST", "/api/v1/evenements/passes/{passId}/utiliser") { call ->
            val user = auth.userOf(call)
            val i = passes.indexOfFirst { it.id == call.params["passId"] && it.userId == user.id }.takeIf { it >= 0 } ?: throw Refusal(404, "Pass introuvable.", "PASS_INTROUVABLE")
            if (passes[i].statut != StatutPass.VALIDE) throw Refusal(409, "Ce pass n'est plus valide.", "STATUT_INVALIDE")
            passes[i] = passes[i].copy(statut = StatutPass.UTILISE, utiliseAt = Instant.now().toString())
            ok(buildJsonObject { put("id", passes[i].id); put("statut", "utilise") })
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

        Route("DELETE", "/api/v1/sos/bloques/{id}") { call ->
            if (bloques[auth.userOf(call).id]?.remove(call.params["id"]) != true) throw Refusal(404, "Utilisateur non bloqué.", "NON_BLOQUE")
            ok(buildJsonObject { put("id", call.params["id"]) })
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
