package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID

/**
 * The identity app's calls (/moi/…), answered as plain JSON objects. A device enrols its
 * EC public key and gets a did and a challenge; it is attached to an account by signing that
 * challenge with the passage code the account asked for in the main app
 * (`/api/v1/identite/verification/passage`); an attached device opens a session by signing a new
 * challenge (SHA256withECDSA over the challenge's message, checked against the key it enrolled).
 * Each challenge is good once. The session token then identifies the account.
 */
class MoiRoutes(private val auth: AuthRoutes) : RouteTable {
    private class Device(val publicKey: PublicKey, var accountId: String? = null, var defi: String? = null)

    private val devices = mutableMapOf<String, Device>()
    /** Session token → did. */
    private val sessions = mutableMapOf<String, String>()
    /** A login another service asked for: the account, the number that service shows, the outcome. */
    class Demande(val id: String, val accountId: String, val service: String, val nombre: Int, var statut: String = "en_attente")

    val demandes = mutableMapOf<String, Demande>()

    /** Another service asks to log the account in; it shows [Demande.nombre] to the user. */
    fun demanderConnexion(accountId: String, service: String) =
        Demande(UUID.randomUUID().toString(), accountId, service, java.security.SecureRandom().nextInt(90) + 10).also { demandes[it.id] = it }

    /** Account id → the checks of its ID that verifiers' terminals reported, oldest first. */
    val controles = mutableMapOf<String, MutableList<JsonObject>>()

    /** A verifier checked the account's ID, as its terminal reports it. */
    fun enregistrerControle(accountId: String, verificateur: String, resultat: String) {
        controles.getOrPut(accountId) { mutableListOf() }.add(buildJsonObject {
            put("verificateur", verificateur); put("resultat", resultat); put("date", java.time.Instant.now().toString())
        })
    }

    /** Another app's request to verify a person's document: who asks, the sides, the band formats it takes; then the outcome. */
    class VerificationHote(val jeton: String, val demandeur: String, val faces: Int, val formats: List<String>) {
        var statut = "en_attente"
        var motif: String? = null
    }

    val verificationsHote = mutableMapOf<String, VerificationHote>()

    /** Another app asks for a verification; it starts the identity app with [VerificationHote.jeton]. */
    fun demanderVerification(demandeur: String, faces: Int = 2, formats: List<String> = listOf("TD1")) =
        VerificationHote(UUID.randomUUID().toString(), demandeur, faces, formats).also { verificationsHote[it.jeton] = it }

    private fun verificationHote(call: Call) = verificationsHote[call.bearer ?: ""] ?: throw Refusal(401, "Demande de vérification inconnue.", "DEMANDE_INCONNUE")

    /** Why MRZ [lignes] are refused: a format not taken, a composite check digit (ICAO 9303) that fails, an expiry passed; null when none. */
    private fun motifMrz(lignes: List<String>, formats: List<String>): String? {
        val format = mapOf(30 to "TD1", 36 to "TD2", 44 to "TD3")[lignes.firstOrNull()?.length]
        if (format == null || format !in formats || lignes.size != (if (format == "TD1") 3 else 2)) return "Format de pièce non accepté."
        fun chiffre(s: String) = '0' + s.withIndex().sumOf { (i, c) -> (if (c.isDigit()) c - '0' else if (c in 'A'..'Z') c - 'A' + 10 else 0) * intArrayOf(7, 3, 1)[i % 3] } % 10
        val (l1, l2) = lignes
        val (donnees, controle) = if (format == "TD1") l1.substring(5) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29) to l2[29]
            else l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, l2.length - 1) to l2.last()
        if (chiffre(donnees) != controle) return "Bande MRZ invalide."
        val expiration = (if (format == "TD1") l2.substring(8, 14) else l2.substring(21, 27))
        val date = java.time.LocalDate.of(2000 + expiration.take(2).toInt(), expiration.substring(2, 4).toInt(), expiration.substring(4).toInt())
        return if (date.isBefore(java.time.LocalDate.now())) "Pièce expirée." else null
    }

    /** Account id → status of the identity it submitted. */
    val identites = mutableMapOf<String, String>()

    /** Account id → the secret code that guards its shares, set from the code screen. */
    val codes = mutableMapOf<String, String>()

    /** Accounts whose chip was read to take their secret code up again: they may set a new one. */
    private val reprises = mutableSetOf<String>()

    /** A share of an account's data ([champs]), read by its code until it expires. */
    class Partage(val id: String, val code: String, val accountId: String, val did: String, val expireLe: java.time.Instant, val photo: ByteArray?, val champs: List<String> = emptyList()) {
        val consentiLe: java.time.Instant = java.time.Instant.now()
    }

    val partages = mutableMapOf<String, Partage>()

    /**
     * The account shares its data under [code] for [duree], its consent signed by its device
     * [did], as its shares screen does (`POST /moi/partages`).
     */
    fun partager(accountId: String, did: String, code: String, duree: java.time.Duration, photo: ByteArray? = null, champs: List<String> = emptyList()) =
        Partage(UUID.randomUUID().toString(), code, accountId, did, java.time.Instant.now().plus(duree), photo, champs).also { partages[it.id] = it }

    /** A new share's code: six letters and digits, none that reads as another, unused. */
    private fun codePartage(): String {
        val signes = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val hasard = java.security.SecureRandom()
        return generateSequence { String(CharArray(6) { signes[hasard.nextInt(signes.length)] }) }.first { c -> partages.values.none { it.code == c } }
    }

    /** The share of [code] still valid; 404 for an unknown code, 410 once expired. */
    private fun partage(code: String?): Partage {
        val p = partages.values.firstOrNull { it.code == code } ?: throw Refusal(404, "Code de partage inconnu.", "PARTAGE_INCONNU")
        if (p.expireLe.isBefore(java.time.Instant.now())) throw Refusal(410, "Ce partage a expiré.", "PARTAGE_EXPIRE")
        return p
    }

    /** Account id → the mail that services delivered to it, oldest first. */
    val plis = mutableMapOf<String, MutableList<JsonObject>>()

    /** Accounts that turned the delivery of plis on (POST /moi/plis/activation). */
    val plisActives = mutableSetOf<String>()

    /** A service delivers a pli to the account, as its own system would. */
    fun deposerPli(accountId: String, expediteur: String, objet: String) {
        plis.getOrPut(accountId) { mutableListOf() }.add(buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("expediteur", expediteur); put("objet", objet); put("date", java.time.Instant.now().toString())
        })
    }

    /** Account id → the envelopes sent for its signature, oldest first. */
    val enveloppes = mutableMapOf<String, MutableList<JsonObject>>()

    /** A lessor or a service sends the account an envelope to sign, as its own system would. */
    fun deposerEnveloppe(accountId: String, expediteur: String, titre: String) {
        enveloppes.getOrPut(accountId) { mutableListOf() }.add(buildJsonObject { put("id", UUID.randomUUID().toString()); put("titre", titre); put("detail", expediteur) })
    }

    /** Envelope [id] of [accountId] answered with [statut], unless it was answered already. */
    private fun repondreEnveloppe(accountId: String, id: String?, statut: String): JsonObject {
        val liste = enveloppes[accountId].orEmpty().toMutableList()
        val i = liste.indexOfFirst { it.str("id") == id }
        if (i < 0) throw Refusal(404, "Enveloppe inconnue.", "ENVELOPPE_INCONNUE")
        if (liste[i]["statut"] != null) throw Refusal(409, "Ce document a déjà reçu votre réponse.", "ENVELOPPE_REPONDUE")
        val repondue = JsonObject(liste[i] + mapOf("statut" to JsonPrimitive(statut), "reponduLe" to JsonPrimitive(java.time.Instant.now().toString())))
        enveloppes.getValue(accountId)[i] = repondue
        return repondue
    }

    /** A section of the identity app: its title and entries, from the account's own store. */
    private fun section(nom: String?, accountId: String): JsonObject {
        fun entree(titre: String?, detail: String?) = buildJsonObject { put("titre", titre); put("detail", detail) }
        val (titre, elements) = when (nom) {
            "aSigner" -> "Documents à signer" to enveloppes[accountId].orEmpty()
            "plis" -> "Mes plis" to plis[accountId].orEmpty().asReversed().map { entree(it.str("objet"), it.str("expediteur")) }
            "controles" -> "Contrôles de ma pièce" to controles[accountId].orEmpty().asReversed().map { entree(it.str("verificateur"), it.str("resultat")) }
            else -> throw Refusal(404, "Section inconnue.", "SECTION_INCONNUE")
        }
        val titulaire = auth.accounts[accountId]?.let { listOfNotNull(it.prenom, it.nom).joinToString(" ") }
        return buildJsonObject { put("section", nom); put("titre", titre); put("titulaire", titulaire); put("elements", JsonArray(elements)) }
    }

    private fun JsonObject.str(cle: String) = (get(cle) as? kotlinx.serialization.json.JsonPrimitive)?.content

    /** Ids of the approved logins whose access the account withdrew. */
    val retraits = mutableSetOf<String>()

    private fun application(d: Demande) = buildJsonObject { put("id", d.id); put("service", d.service); put("retire", d.id in retraits) }

    /** (account id, organisation id) → its declared beneficial owners; the declaration's date once submitted. */
    val beneficiaires = mutableMapOf<Pair<String, String>, MutableList<JsonObject>>()
    val declarations = mutableMapOf<Pair<String, String>, String>()
    /** (account, company) → the documents filed to its file (a mandate…): id, type, what it is for, size in bytes. */
    val documentsSociete = mutableMapOf<Pair<String, String>, MutableList<JsonObject>>()

    private fun societe(call: Call) = accountOf(call).id to call.params.getValue("org")

    private fun beneficiairesJson(cle: Pair<String, String>) = buildJsonObject {
        put("beneficiaires", JsonArray(beneficiaires[cle].orEmpty())); declarations[cle]?.let { put("declaresLe", it) }
    }

    /** The account's card (one, its identity): its id, title and fields, as a verifier may ask for them. */
    private fun carte(account: AuthRoutes.Account): Pair<String, JsonObject> = "carte-" + account.id to buildJsonObject {
        put("prenom", account.prenom.orEmpty()); put("nom", account.nom.orEmpty()); put("telephone", account.telephone)
        put("identite", identites[account.id] ?: "non soumise")
    }

    /** Card id → the device keys (Base64) it was minted for. */
    val frappes = mutableMapOf<String, MutableSet<String>>()

    /** What a presentation signs: the verifier's one-time key, the card, then each field in name order. */
    private fun messagePresentation(cle: String, carte: String, champs: JsonObject) =
        (listOf("brivaro-id-presentation", cle, carte) + champs.keys.sorted().map { "$it=${champs.str(it)}" }).joinToString("\n")

    override fun routes() = listOf(
        // The account's cards, as the identity app's entry lists them.
        Route("GET", "/moi/cartes") { call ->
            val (id, champs) = carte(accountOf(call))
            Reply(200, buildJsonObject { put("cartes", JsonArray(listOf(buildJsonObject { put("id", id); put("titre", "Carte d’identité"); put("champs", champs) }))) })
        },
        Route("GET", "/moi/cartes/{id}") { call ->
            val (id, champs) = carte(accountOf(call))
            if (call.params["id"] != id) throw Refusal(404, "Carte inconnue.", "CARTE_INCONNUE")
            Reply(200, buildJsonObject {
                put("id", id); put("titre", "Carte d’identité"); put("champs", champs)
                put("cles", JsonArray(frappes[id].orEmpty().map { kotlinx.serialization.json.JsonPrimitive(it) }))
            })
        },
        // The session's device enrols its own key: the account's cards are minted for it; the answer counts the new ones.
        Route("POST", "/moi/cartes/enrolement") { call ->
            val account = accountOf(call)
            val cle = call.required("cle_publique")
            val device = devices.getValue(sessions.getValue(call.bearer!!))
            if (Base64.getEncoder().encodeToString(device.publicKey.encoded) != cle) throw Refusal(403, "Cette clé n’est pas celle de cet appareil.", "CLE_INVALIDE")
            val frappees = listOf(carte(account).first).count { frappes.getOrPut(it) { mutableSetOf() }.add(cle) }
            Reply(200, buildJsonObject { put("cartes", frappees) })
        },
        // A verifier checks a holder's answer: the card minted for the key that signed it, with these values; the holder's account keeps the check.
        Route("POST", "/moi/presentations/verification") { call ->
            val carteId = call.required("carte")
            val cle = call.required("cle_publique")
            val account = auth.accounts.values.firstOrNull { carte(it).first == carteId } ?: throw Refusal(404, "Carte inconnue.", "CARTE_INCONNUE")
            if (cle !in frappes[carteId].orEmpty()) throw Refusal(403, "Cette carte n’est pas frappée pour la clé qui la présente.", "CLE_NON_FRAPPEE")
            val champs = call.body["champs"] as? JsonObject ?: throw Refusal(400, "Champ champs manquant.", "CHAMP_MANQUANT")
            val signee = runCatching {
                Signature.getInstance("SHA256withECDSA").run {
                    initVerify(KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(cle))))
                    update(messagePresentation(call.required("cle"), carteId, champs).encodeToByteArray())
                    verify(Base64.getDecoder().decode(call.required("signature")))
                }
            }.getOrDefault(false)
            if (!signee) throw Refusal(401, "Signature de la présentation invalide.", "SIGNATURE_INVALIDE")
            val valeurs = carte(account).second
            if (champs.isEmpty() || champs.any { (k, v) -> valeurs[k] != v }) throw Refusal(409, "Ces informations ne sont pas celles de la carte.", "CHAMPS_FAUX")
            enregistrerControle(account.id, call.field("verificateur") ?: "vérificateur", "carte vérifiée")
            Reply(200, buildJsonObject { put("valide", true); put("titulaire", listOfNotNull(account.prenom, account.nom).joinToString(" ")) })
        },
        // The identity app signs in: this device is attached to the account of the phone and password.
        Route("POST", "/moi/rattachement/motdepasse") { call ->
            val (did, device) = signed(call)
            val account = auth.accounts.values.firstOrNull { it.telephone == call.required("telephone") }
            if (account?.passwordHash == null || account.passwordHash != auth.hash(call.required("motDePasse"))) {
                throw Refusal(401, "Téléphone ou mot de passe incorrect.", "IDENTIFIANTS_INVALIDES")
            }
            device.accountId = account.id
            Reply(200, buildJsonObject { put("did", did); put("rattache", true) })
        },
        Route("POST", "/moi/inscription") { call ->
            val telephone = call.required("telephone")
            auth.createUser(telephone, call.required("motDePasse"), null, call.required("prenom"), call.required("nom"))
            Reply(201, buildJsonObject { put("telephone", telephone) })
        },
        Route("GET", "/moi/api/societes/{org}/beneficiaires") { call -> Reply(200, beneficiairesJson(societe(call))) },
        // A beneficial owner holds a share of the capital or controls the company otherwise; the shares total at most 100 %.
        Route("POST", "/moi/api/societes/{org}/beneficiaires") { call ->
            val cle = societe(call)
            val part = call.field("partCapital")?.toDoubleOrNull()
            val controle = call.field("controle")
            if (part == null && controle.isNullOrBlank()) throw Refusal(400, "Indiquez la part du capital ou le contrôle exercé.", "BENEFICIAIRE_INCOMPLET")
            val liste = beneficiaires.getOrPut(cle) { mutableListOf() }
            val total = liste.sumOf { (it["partCapital"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDouble() ?: 0.0 }
            if (part != null && (part <= 0 || total + part > 100)) throw Refusal(400, "Les parts du capital dépassent 100 %.", "PARTS_INVALIDES")
            val b = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("nom", call.required("nom")); put("telephone", call.required("telephone"))
                part?.let { put("partCapital", it) }; controle?.let { put("controle", it) }
            }
            liste.add(b)
            declarations.remove(cle)
            Reply(201, b)
        },
        Route("DELETE", "/moi/api/societes/{org}/beneficiaires/{id}") { call ->
            val cle = societe(call)
            if (beneficiaires[cle]?.removeIf { it.str("id") == call.params["id"] } != true) throw Refusal(404, "Bénéficiaire inconnu.", "BENEFICIAIRE_INCONNU")
            declarations.remove(cle)
            Reply(200, beneficiairesJson(cle))
        },
        Route("POST", "/moi/api/societes/{org}/beneficiaires/declaration") { call ->
            val cle = societe(call)
            if (beneficiaires[cle].isNullOrEmpty()) throw Refusal(400, "Déclarez au moins un bénéficiaire effectif.", "AUCUN_BENEFICIAIRE")
            declarations[cle] = java.time.Instant.now().toString()
            Reply(200, beneficiairesJson(cle))
        },
        Route("POST", "/moi/api/societes/{org}/documents") { call ->
            val octets = runCatching { Base64.getDecoder().decode(call.required("contenu")) }.getOrNull()
            if (octets == null || octets.isEmpty()) throw Refusal(400, "Le document est vide ou illisible.", "DOCUMENT_INVALIDE")
            val d = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("type", call.required("type")); put("cible", call.required("cible")); put("taille", octets.size)
            }
            documentsSociete.getOrPut(societe(call)) { mutableListOf() }.add(d)
            Reply(201, d)
        },
        // A lessor sends a new lease: one envelope to sign for the tenant (by phone) and one for the lessor.
        Route("POST", "/moi/baux") { call ->
            val bailleur = accountOf(call)
            val locataire = auth.accounts.values.firstOrNull { it.telephone == call.required("locataire") }
                ?: throw Refusal(404, "Aucun compte pour ce locataire.", "LOCATAIRE_INCONNU")
            if ((call.required("loyer").toLongOrNull() ?: 0) <= 0) throw Refusal(400, "Indiquez un loyer.", "LOYER_INVALIDE")
            val titre = "Bail — " + call.required("logement") + " dès le " + call.required("debut")
            listOf(locataire, bailleur).forEach { deposerEnveloppe(it.id, call.required("bailleur"), titre) }
            Reply(201, buildJsonObject { put("titre", titre) })
        },
        Route("GET", "/moi/plis") { call ->
            Reply(200, buildJsonObject { put("plis", JsonArray(plis[accountOf(call).id].orEmpty().asReversed())) })
        },
        Route("POST", "/moi/plis/activation") { call ->
            val id = accountOf(call).id
            val deja = !plisActives.add(id)
            val attente = plis[id].orEmpty().size
            Reply(200, buildJsonObject {
                put("active", true); put("plis", attente)
                put("message", if (deja) "La réception des plis était déjà activée." else "Réception des plis activée : $attente pli(s) vous attendent.")
            })
        },
        // The services the account let log it in (its approved logins).
        Route("GET", "/moi/applications") { call ->
            val id = accountOf(call).id
            Reply(200, buildJsonObject { put("applications", JsonArray(demandes.values.filter { it.accountId == id && it.statut == "approuvee" }.map(::application))) })
        },
        Route("POST", "/moi/applications/{id}") { call ->
            val id = accountOf(call).id
            val d = demandes[call.params["id"]]?.takeIf { it.accountId == id && it.statut == "approuvee" }
                ?: throw Refusal(404, "Application inconnue.", "APPLICATION_INCONNUE")
            if (!retraits.remove(d.id)) retraits.add(d.id)
            Reply(200, application(d))
        },
        Route("GET", "/moi/sections/{section}") { call ->
            Reply(200, section(call.params["section"], accountOf(call).id))
        },
        Route("GET", "/moi/enveloppes/{id}") { call ->
            Reply(200, enveloppes[accountOf(call).id].orEmpty().firstOrNull { it.str("id") == call.params["id"] }
                ?: throw Refusal(404, "Enveloppe inconnue.", "ENVELOPPE_INCONNUE"))
        },
        // My answer to an envelope, once: signed by my device over a /moi/defi challenge, or refused.
        Route("POST", "/moi/enveloppes/{id}/signature") { call ->
            val account = accountOf(call)
            val (_, device) = signed(call)
            if (device.accountId != account.id) throw Refusal(403, "Appareil non rattaché à ce compte.", "APPAREIL_INCONNU")
            Reply(200, repondreEnveloppe(account.id, call.params["id"], "signee"))
        },
        Route("POST", "/moi/enveloppes/{id}/refus") { call ->
            Reply(200, repondreEnveloppe(accountOf(call).id, call.params["id"], "refusee"))
        },
        // A share of mine ended at once: its code reads nothing any more.
        Route("DELETE", "/moi/partages/{id}") { call ->
            val p = partages[call.params["id"]]?.takeIf { it.accountId == accountOf(call).id }
                ?: throw Refusal(404, "Partage inconnu.", "PARTAGE_INCONNU")
            partages.remove(p.id)
            Reply(200, buildJsonObject { put("id", p.id); put("revoque", true) })
        },
        Route("GET", "/moi/code") { call ->
            val code = codes[accountOf(call).id]
            Reply(200, buildJsonObject { put("pose", code != null); code?.let { put("longueur", it.length) } })
        },
        Route("POST", "/moi/code") { call ->
            val id = accountOf(call).id
            val code = call.required("code")
            if (!code.matches(Regex("[0-9]{4,6}"))) throw Refusal(400, "Le code compte 4 à 6 chiffres.", "CODE_INVALIDE")
            if (id in codes && id !in reprises) throw Refusal(409, "Un code est déjà posé.", "CODE_POSE")
            codes[id] = code
            reprises.remove(id)
            Reply(200, buildJsonObject { put("pose", true); put("longueur", code.length) })
        },
        // Taking the code up again needs the bytes read from the ID's chip.
        Route("POST", "/moi/code/reprise") { call ->
            val id = accountOf(call).id
            if (call.field("puce").isNullOrEmpty()) throw Refusal(403, "Lisez la puce de votre pièce pour reprendre votre code.", "PUCE_REQUISE")
            reprises.add(id)
            Reply(200, buildJsonObject { put("pourquoi", "Puce lue : posez votre nouveau code.") })
        },
        // A share made behind the account's secret code, its consent signed by the device's key over a challenge of /moi/defi.
        Route("POST", "/moi/partages") { call ->
            val account = accountOf(call)
            val (did, device) = signed(call)
            if (device.accountId != account.id) throw Refusal(403, "Appareil non rattaché à ce compte.", "APPAREIL_INCONNU")
            val secret = codes[account.id] ?: throw Refusal(409, "Posez d’abord votre code secret.", "CODE_ABSENT")
            if (call.required("code") != secret) throw Refusal(403, "Code secret incorrect.", "CODE_INCORRECT")
            val champs = (call.body["champs"] as? JsonArray).orEmpty().map { (it as kotlinx.serialization.json.JsonPrimitive).content }
            if (champs.isEmpty()) throw Refusal(400, "Choisissez les données à partager.", "CHAMPS_MANQUANTS")
            val minutes = call.required("duree").toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Durée invalide.", "DUREE_INVALIDE")
            val p = partager(account.id, did, codePartage(), java.time.Duration.ofMinutes(minutes), champs = champs)
            Reply(201, buildJsonObject {
                put("id", p.id); put("code", p.code); put("consentiLe", p.consentiLe.toString()); put("expireLe", p.expireLe.toString())
                put("verificationUrl", "/moi/partages/${p.code}"); put("champs", JsonArray(champs.map { kotlinx.serialization.json.JsonPrimitive(it) }))
            })
        },
        Route("GET", "/moi/partages/{code}") { call ->
            val p = partage(call.params["code"])
            Reply(200, buildJsonObject {
                put("id", p.id); put("consentiLe", p.consentiLe.toString()); put("expireLe", p.expireLe.toString())
                put("recu", buildJsonObject { put("keyId", p.did) })
                put("verificationUrl", "/moi/partages/${p.code}"); put("photo", p.photo != null)
            })
        },
        Route("GET", "/moi/partages/{id}/photo") { call ->
            val p = partage(call.query("code"))
            if (p.id != call.params["id"]) throw Refusal(404, "Code de partage inconnu.", "PARTAGE_INCONNU")
            Reply(200, buildJsonObject { put("photo", p.photo?.let { Base64.getEncoder().encodeToString(it) } ?: "") })
        },
        Route("POST", "/moi/inscription/defi") { call ->
            val value = call.required("publicKey")
            val key = runCatching { KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(value))) }
                .getOrElse { throw Refusal(400, "Clé publique illisible.", "CLE_INVALIDE") }
            val did = "did:brivaro:id:" + auth.hash(value).take(24)
            val device = devices.getOrPut(did) { Device(key) }
            // The same key under the same did for the main app's /api/v1/auth (its enrolment and key login).
            auth.deviceKeys.getOrPut(did) { AuthRoutes.DeviceKey(key) }
            Reply(200, defi(did, device))
        },
        Route("POST", "/moi/rattachement/passage") { call ->
            val (did, device) = signed(call)
            val account = auth.accounts.values.firstOrNull { it.telephone == call.required("telephone") }
            if (account == null || account.codePassage == null || account.codePassage != call.required("code")) {
                throw Refusal(403, "Code de passage invalide.", "CODE_INVALIDE")
            }
            account.codePassage = null
            device.accountId = account.id
            Reply(200, buildJsonObject { put("did", did); put("rattache", true) })
        },
        Route("POST", "/moi/defi") { call ->
            val did = call.required("did")
            val device = devices[did]?.takeIf { it.accountId != null } ?: throw Refusal(404, "Appareil non rattaché.", "APPAREIL_INCONNU")
            Reply(200, defi(did, device))
        },
        Route("POST", "/moi/session") { call ->
            val (did, _) = signed(call)
            if (devices.getValue(did).accountId == null) throw Refusal(403, "Appareil non rattaché.", "APPAREIL_INCONNU")
            val jeton = UUID.randomUUID().toString()
            sessions[jeton] = did
            Reply(200, buildJsonObject { put("jeton", jeton); put("did", did) })
        },
        Route("POST", "/moi/identite/soumettre") { call ->
            val account = accountOf(call)
            if (identites[account.id] == "en_attente") throw Refusal(409, "Identité déjà soumise.", "DEJA_SOUMISE")
            identites[account.id] = "en_attente"
            Reply(200, buildJsonObject { put("statut", "en_attente"); put("telephone", account.telephone) })
        },
        Route("GET", "/moi/api/verification") { call ->
            val v = verificationHote(call)
            Reply(200, buildJsonObject {
                put("demandeur", v.demandeur); put("faces", v.faces); put("statut", v.statut)
                put("formats", JsonArray(v.formats.map { kotlinx.serialization.json.JsonPrimitive(it) }))
            })
        },
        Route("POST", "/moi/api/verification") { call ->
            val v = verificationHote(call)
            if (v.statut != "en_attente") throw Refusal(409, "Vérification déjà faite.", "DEJA_VERIFIEE")
            val lignes = (call.body["lignes_mrz"] as? JsonArray).orEmpty().map { (it as kotlinx.serialization.json.JsonPrimitive).content }
            v.motif = motifMrz(lignes, v.formats)
            v.statut = if (v.motif == null) "verifiee" else "refusee"
            Reply(200, buildJsonObject { put("statut", v.statut); put("motif", v.motif) })
        },
        Route("POST", "/moi/puce/defi") { call ->
            val account = accountOf(call)
            val nonce = ByteArray(8).also { java.security.SecureRandom().nextBytes(it) }
            val id = UUID.randomUUID().toString()
            defisPuce[id] = account.id to nonce
            Reply(200, buildJsonObject { put("defi", id); put("nonce", Base64.getEncoder().encodeToString(nonce)) })
        },
        Route("POST", "/moi/puce/verification") { call ->
            val account = accountOf(call)
            val nonce = defisPuce.remove(call.required("defi"))?.takeIf { it.first == account.id }?.second
                ?: throw Refusal(409, "Défi inconnu ou déjà utilisé : relisez la puce.", "DEFI_INVALIDE")
            val donnees = Base64.getDecoder().decode(call.required("donnees"))
            val mrz = lds(donnees)[0x5F1F]?.let { String(it, Charsets.US_ASCII) }
            // The holder's name in the MRZ: TD1's third line, else the first line after the type and country.
            val nom = mrz?.let { if (it.length == 90) it.substring(60) else it.substring(5, it.length / 2) }
                ?.split("<<", limit = 2)?.map { it.replace('<', ' ').trim() }
            val cle = lds(donnees)[0x6F]?.let { runCatching { KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(it)) }.getOrNull() }
            val signee = cle != null && call.field("signature") != null && runCatching {
                Signature.getInstance("SHA256withECDSA").run { initVerify(cle); update(nonce); verify(Base64.getDecoder().decode(call.field("signature"))) }
            }.getOrDefault(false)
            val motif = when {
                nom == null -> "La puce ne donne pas l’identité de son titulaire."
                !signee -> "La puce n’a pas prouvé sa clé : ce peut être une copie."
                account.nom != null && !nom[0].equals(account.nom, ignoreCase = true) -> "Cette pièce n’est pas au nom du titulaire du compte."
                else -> null
            }
            Reply(200, buildJsonObject {
                put("valide", motif == null); put("motif", motif)
                put("titulaire", nom?.let { (it.getOrNull(1).orEmpty() + " " + it[0]).trim() })
            })
        },
        Route("POST", "/moi/puce/portrait") { call ->
            accountOf(call)
            val image = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(Base64.getDecoder().decode(call.required("image"))))
                ?: throw Refusal(422, "Portrait illisible.", "PORTRAIT_ILLISIBLE")
            val pixels = ByteArray(image.width * image.height * 3)
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val rgb = image.getRGB(x, y)
                val o = (y * image.width + x) * 3
                pixels[o] = (rgb shr 16).toByte(); pixels[o + 1] = (rgb shr 8).toByte(); pixels[o + 2] = rgb.toByte()
            }
            Reply(200, buildJsonObject {
                put("largeur", image.width); put("hauteur", image.height); put("composantes", 3)
                put("pixels", Base64.getEncoder().encodeToString(pixels))
            })
        },
        Route("GET", "/moi/controles") { call ->
            val account = accountOf(call)
            val liste = controles[account.id].orEmpty().asReversed()
            Reply(200, buildJsonObject { put("controles", JsonArray(liste)); put("total", liste.size) })
        },
        // A check I made of a document in hand: its band judged as a host's verification is; the holder named in the
        // band, when an account bears that name, finds it among the checks of its ID.
        Route("POST", "/moi/controles") { call ->
            val moi = accountOf(call)
            val lignes = (call.body["lignes_mrz"] as? JsonArray).orEmpty().map { (it as kotlinx.serialization.json.JsonPrimitive).content }
            val motif = if (lignes.isEmpty()) null else motifMrz(lignes, listOf("TD1", "TD2", "TD3"))
            val nom = lignes.takeIf { motif == null && it.isNotEmpty() }?.let { if (it.size == 3) it[2] else it[0].substring(5) }
                ?.split("<<", limit = 2)?.map { it.replace('<', ' ').trim() }
            val titulaire = nom?.let { n -> auth.accounts.values.firstOrNull { it.nom.equals(n[0], true) && it.prenom.equals(n.getOrNull(1), true) } }
            val resultat = motif ?: if (lignes.isEmpty()) "pièce contrôlée sans bande" else "pièce conforme"
            titulaire?.let { enregistrerControle(it.id, listOfNotNull(moi.prenom, moi.nom).joinToString(" "), resultat) }
            Reply(200, buildJsonObject {
                put("resultat", resultat); put("valide", motif == null); put("commentaire", call.field("commentaire"))
                put("titulaire", nom?.let { (it.getOrNull(1).orEmpty() + " " + it[0]).trim() })
            })
        },
        Route("GET", "/moi/api/connexion/demande") { call ->
            // The oldest login of this account still waiting for its approval, or none.
            val account = accountOf(call)
            val demande = demandes.values.firstOrNull { it.accountId == account.id && it.statut == "en_attente" }
            Reply(200, buildJsonObject {
                if (demande != null) put("demande", buildJsonObject { put("id", demande.id); put("service", demande.service) })
            })
        },
        Route("POST", "/moi/api/connexion/approuver") { call ->
            val account = accountOf(call)
            val demande = demandes[call.required("demandeId")]?.takeIf { it.accountId == account.id }
                ?: throw Refusal(404, "Demande inconnue.", "DEMANDE_INCONNUE")
            if (demande.statut != "en_attente") throw Refusal(409, "Demande déjà traitée.", "DEMANDE_TRAITEE")
            // The number the user picked must be the one the service shows; otherwise the login is refused.
            val approuvee = call.required("nombre").toIntOrNull() == demande.nombre
            demande.statut = if (approuvee) "approuvee" else "refusee"
            Reply(200, buildJsonObject { put("approuvee", approuvee); put("service", demande.service) })
        },
    )

    /** Chip challenges: id → the account it was given to and the nonce its chip is to sign (each good once). */
    private val defisPuce = mutableMapOf<String, Pair<String, ByteArray>>()

    /** The BER-TLV objects of a chip's files (ICAO 9303 LDS), at any depth but inside the biometric block: tag → value. */
    private fun lds(d: ByteArray, debut: Int = 0, fin: Int = d.size, trouves: MutableMap<Int, ByteArray> = mutableMapOf()): Map<Int, ByteArray> {
        var i = debut
        while (i < fin) {
            val construit = d[i].toInt() and 0x20 != 0
            var tag = d[i++].toInt() and 0xFF
            if (tag and 0x1F == 0x1F) do tag = tag shl 8 or (d[i].toInt() and 0xFF) while (d[i++].toInt() and 0x80 != 0)
            var n = d[i++].toInt() and 0xFF
            if (n > 0x80) n = (0 until (n and 0x7F)).fold(0) { acc, _ -> acc shl 8 or (d[i++].toInt() and 0xFF) }
            val f = minOf(i + n, fin)
            trouves.putIfAbsent(tag, d.copyOfRange(i, f))
            if (construit && tag != 0x7F2E && tag != 0x6F) lds(d, i, f, trouves)
            i = f
        }
        return trouves
    }

    /** The account of the session token; 401 otherwise. */
    fun accountOf(call: Call): AuthRoutes.Account {
        val did = sessions[call.bearer ?: ""] ?: throw Refusal(401, "Session requise.", "NON_AUTHENTIFIE")
        return auth.accounts.getValue(devices.getValue(did).accountId!!)
    }

    private fun defi(did: String, device: Device): JsonObject {
        val defi = UUID.randomUUID().toString()
        device.defi = defi
        return buildJsonObject { put("did", did); put("defi", defi); put("message", message(did, defi)) }
    }

    private fun message(did: String, defi: String) = "brivaro-id:$did:$defi"

    /** The did and device of a call that signed its pending challenge; the challenge is then spent. */
    private fun signed(call: Call): Pair<String, Device> {
        val did = call.required("did")
        val device = devices[did] ?: throw Refusal(404, "Appareil inconnu.", "APPAREIL_INCONNU")
        val defi = call.required("defi")
        val valid = device.defi == defi && runCatching {
            Signature.getInstance("SHA256withECDSA").run {
                initVerify(device.publicKey)
                update(message(did, defi).encodeToByteArray())
                verify(Base64.getDecoder().decode(call.required("signature")))
            }
        }.getOrDefault(false)
        if (!valid) throw Refusal(401, "Signature du défi invalide.", "SIGNATURE_INVALIDE")
        device.defi = null
        return did to device
    }
}
