package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Sign-in and registration (/api/v1/auth/…): accounts with hashed password and PIN, the SMS codes
 * sent for a phone, and the bearer tokens issued at sign-in (JWT-shaped, `sub` = user id, signed
 * with this server's key), which every other call checks through [userOf]. Also the forgotten PIN
 * (SMS code, then new PIN), the password change, face enrolment and face sign-in (the pictures
 * enrolled are compared as they are: no face matching here), the account's open sessions and its
 * identity status (from the documents the verifiers judged), and sign-in with a phone's own key (a
 * challenge signed with the EC key enrolled for the account).
 */
class AuthRoutes : RouteTable {
    class Account(
        val id: String,
        val telephone: String,
        var prenom: String? = null,
        var nom: String? = null,
        var email: String? = null,
        var genre: String? = null,
        var dateNaissance: String? = null,
        var ville: String? = null,
        var passwordHash: String? = null,
        var pinHash: String? = null,
        var faceHashes: Set<String> = emptySet(),
        /** Identity documents sent, oldest first; their statut is set by the verifiers (en_attente, approuve, rejete). */
        val documents: MutableList<Document> = mutableListOf(),
        /** The NFC identity card last issued, and the reads of it that terminals reported. */
        var carteNfc: JsonObject? = null,
        val lecturesNfc: MutableList<JsonObject> = mutableListOf(),
        var codePassage: String? = null,
        /** Role candidatures, newest first; their statut is set by the back office (en_attente, approuve, rejete). */
        val candidatures: MutableList<JsonObject> = mutableListOf(),
        /** Third parties' verification requests to this account (DemandeVerification), as the requesters sent them. */
        val demandes: MutableList<JsonObject> = mutableListOf(),
        /** The referral code, made at its first request; the referees who signed up with it (FilleulEvent), as the back office records them. */
        var codeParrainage: String? = null,
        val filleuls: MutableList<JsonObject> = mutableListOf(),
    )

    class Document(val id: String, val type: String, var statut: String)

    val accounts = mutableMapOf<String, Account>()
    /** Access token → user id, for the sessions not logged out. */
    private val sessions = mutableMapOf<String, String>()
    /** The last SMS code sent to each phone (read by tests in place of the SMS). */
    val smsCodes = mutableMapOf<String, String>()
    private val verifiedPhones = mutableSetOf<String>()
    /** Device keys: did → public key, the account it signs in to once enrolled, the challenge pending (the identity app's dids too: [MoiRoutes]). */
    class DeviceKey(val publicKey: java.security.PublicKey, var accountId: String? = null, var challenge: String? = null)
    val deviceKeys = mutableMapOf<String, DeviceKey>()
    private val brivaroIds = mutableSetOf<String>()
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    fun createUser(telephone: String, password: String?, pin: String?, prenom: String? = null, nom: String? = null): Account {
        if (accounts.values.any { it.telephone == telephone }) throw Refusal(409, "Ce numéro a déjà un compte.", "TELEPHONE_EXISTANT")
        return Account(UUID.randomUUID().toString(), telephone, prenom, nom).also {
            it.passwordHash = password?.let(::hash)
            it.pinHash = pin?.let(::hash)
            accounts[it.id] = it
        }
    }

    private fun kycNiveau(account: Account) = if (account.documents.any { it.statut == "approuve" }) "identite" else "inscription"

    fun pinOk(account: Account, pin: String?) = pin != null && account.pinHash == hash(pin)

    /** The account of a bearer token this server issued and that is still open; 401 otherwise. */
    fun userOf(call: Call): Account {
        val token = call.bearer ?: throw Refusal(401, "Authentification requise.", "NON_AUTHENTIFIE")
        // Sessions here never lapse: the token holds no expiry claim and stays valid until logout
        // or session deletion, although this refusal speaks of an expired session.
        val id = sessions[token]?.takeIf { signatureOk(token) } ?: throw Refusal(401, "Session expirée ou invalide.", "SESSION_INVALIDE")
        return accounts.getValue(id)
    }

    override fun routes() = listOf(
        Route("POST", "/api/v1/auth/login") { call ->
            val identifier = call.required("identifier")
            val account = accounts.values.firstOrNull { it.telephone == identifier || it.email == identifier }
            val password = call.field("password")
            val pin = call.field("pin")
            // With neither password nor PIN, a phone whose SMS code was just checked signs in, once.
            val accepted = account != null &&
                ((password != null && account.passwordHash == hash(password)) || (pin != null && account.pinHash == hash(pin)) ||
                    (password == null && pin == null && verifiedPhones.remove(account.telephone)))
            if (!accepted) throw Refusal(401, "Identifiant ou mot de passe incorrect.", "IDENTIFIANTS_INVALIDES")
            ok(signIn(account!!))
        },
        Route("GET", "/api/v1/auth/me") { call -> ok(userJson(userOf(call))) },
        Route("GET", "/api/v1/profil") { call -> ok(userJson(userOf(call))) },
        // The fields sent change (null clears one); a name can't be emptied, and an e-mail, which signs in, is one account's.
        Route("PATCH", "/api/v1/profil") { call ->
            val account = userOf(call)
            val champs = listOf("prenom", "nom", "ville", "email").filter { it in call.body }.associateWith { call.field(it)?.trim()?.ifEmpty { null } }
            if ((champs.containsKey("prenom") && champs["prenom"] == null) || (champs.containsKey("nom") && champs["nom"] == null)) {
                throw Refusal(400, "Le prénom et le nom ne peuvent pas être vides.", "CHAMP_MANQUANT")
            }
            champs["email"]?.let { email ->
                if (accounts.values.any { it !== account && it.email == email }) throw Refusal(409, "Cet e-mail est déjà utilisé.", "EMAIL_EXISTANT")
            }
            champs.forEach { (champ, valeur) ->
                when (champ) { "prenom" -> account.prenom = valeur; "nom" -> account.nom = valeur; "ville" -> account.ville = valeur; else -> account.email = valeur }
            }
            ok(userJson(account))
        },
        Route("POST", "/api/v1/auth/logout") { call ->
            userOf(call)
            sessions.remove(call.bearer)
            ok(null)
        },
        Route("POST", "/api/v1/auth/verify-pin") { call ->
            val account = userOf(call)
            if (account.pinHash == null || account.pinHash != hash(call.required("pin"))) {
                throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            }
            ok(buildJsonObject { put("valide", true) })
        },
        Route("GET", "/api/v1/auth/check-phone/{telephone}") { call ->
            val telephone = call.params.getValue("telephone")
            ok(buildJsonObject { put("exists", accounts.values.any { it.telephone == telephone }) })
        },
        Route("POST", "/api/v1/auth/send-otp") { call ->
            val telephone = call.required("telephone")
            smsCodes[telephone] = (SecureRandom().nextInt(900_000) + 100_000).toString()
            ok(buildJsonObject { put("envoye", true); put("telephone", telephone) })
        },
        Route("POST", "/api/v1/auth/verify-otp") { call ->
            val telephone = call.required("telephone")
            if (smsCodes[telephone] == null || smsCodes[telephone] != call.required("code")) {
                throw Refusal(400, "Code SMS incorrect.", "OTP_INVALIDE")
            }
            smsCodes.remove(telephone)
            verifiedPhones += telephone
            ok(buildJsonObject { put("verifie", true); put("telephone", telephone) })
        },
        Route("POST", "/api/v1/auth/register") { call ->
            val telephone = call.required("telephone")
            if (telephone !in verifiedPhones) throw Refusal(403, "Numéro non vérifié par SMS.", "TELEPHONE_NON_VERIFIE")
            val naissance = runCatching { java.time.LocalDate.parse(call.required("dateNaissance")) }
                .getOrElse { throw Refusal(400, "Date de naissance illisible.", "DATE_INVALIDE") }
            if (java.time.Period.between(naissance, java.time.LocalDate.now()).years < AGE_MINIMUM) {
                throw Refusal(400, "Il faut avoir au moins $AGE_MINIMUM ans pour créer un compte.", "AGE_MINIMUM")
            }
            val account = createUser(telephone, null, call.required("codePin"), call.required("prenom"), call.required("nom"))
            account.email = call.field("email")
            account.genre = call.field("genre")
            account.dateNaissance = call.field("dateNaissance")
            account.ville = call.field("localite")
            ok(signIn(account))
        },
        Route("POST", "/api/v1/auth/forgot-password") { call ->
            val telephone = call.required("telephone")
            if (accounts.values.none { it.telephone == telephone }) throw Refusal(404, "Aucun compte pour ce numéro.", "COMPTE_INTROUVABLE")
            smsCodes[telephone] = (SecureRandom().nextInt(900_000) + 100_000).toString()
            ok(buildJsonObject { put("envoye", true) })
        },
        Route("POST", "/api/v1/auth/reset-password") { call ->
            val telephone = call.required("telephone")
            val account = accounts.values.firstOrNull { it.telephone == telephone }
            if (account == null || smsCodes[telephone] == null || smsCodes[telephone] != call.required("code")) {
                throw Refusal(400, "Code SMS incorrect.", "OTP_INVALIDE")
            }
            smsCodes.remove(telephone)
            account.pinHash = hash(call.required("nouveauPin"))
            ok(null)
        },
        Route("POST", "/api/v1/auth/change-password") { call ->
            val account = userOf(call)
            if (account.passwordHash != null && account.passwordHash != hash(call.required("ancienMotDePasse"))) {
                throw Refusal(400, "Mot de passe actuel incorrect.", "MOT_DE_PASSE_INCORRECT")
            }
            account.passwordHash = hash(call.required("nouveauMotDePasse"))
            ok(null)
        },
        Route("POST", "/api/v1/auth/change-pin") { call ->
            val account = userOf(call)
            if (account.pinHash != null && !pinOk(account, call.field("ancienPin"))) {
                throw Refusal(400, "PIN actuel incorrect.", "PIN_INCORRECT")
            }
            account.pinHash = hash(call.required("nouveauPin"))
            ok(null)
        },
        Route("POST", "/api/v1/auth/face-enroll") { call ->
            val account = userOf(call)
            val images = (call.body["images_base64"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
            if (images.isEmpty()) throw Refusal(400, "Aucune photo du visage.", "CHAMP_MANQUANT")
            account.faceHashes = images.map(::hash).toSet()
            ok(buildJsonObject { put("enrole", true) })
        },
        Route("POST", "/api/v1/auth/face-login") { call ->
            val face = hash(call.required("image_base64"))
            val account = accounts.values.firstOrNull { face in it.faceHashes } ?: throw Refusal(401, "Visage non reconnu.", "VISAGE_INCONNU")
            ok(signIn(account))
        },
        Route("GET", "/api/v1/profil/sessions") { call ->
            val account = userOf(call)
            ok(buildJsonArray {
                sessions.filterValues { it == account.id }.keys.forEach { token ->
                    add(buildJsonObject { put("id", sessionId(token)); put("courante", token == call.bearer) })
                }
            })
        },
        Route("DELETE", "/api/v1/profil/sessions/{id}") { call ->
            val account = userOf(call)
            val token = sessions.keys.firstOrNull { sessions[it] == account.id && sessionId(it) == call.params["id"] }
                ?: throw Refusal(404, "Session introuvable.", "SESSION_INTROUVABLE")
            sessions.remove(token)
            ok(null)
        },
        Route("GET", "/api/v1/identite/status") { call ->
            val account = userOf(call)
            val recent = account.documents.lastOrNull()
            ok(buildJsonObject {
                put("kycNiveau", kycNiveau(account))
                put("kycStatut", recent?.statut ?: "non_commence")
                recent?.let { put("documentRecent", buildJsonObject { put("id", it.id); put("type", it.type); put("statut", it.statut) }) }
            })
        },
        Route("GET", "/api/v1/identite/kyc") { call ->
            val account = userOf(call)
            ok(buildJsonObject { put("kycNiveau", kycNiveau(account)); put("kycStatut", account.documents.lastOrNull()?.statut ?: "non_commence") })
        },
        Route("GET", "/api/v1/identite/documents/details") { call ->
            ok(JsonArray(userOf(call).documents.map { d ->
                buildJsonObject { put("id", d.id); put("type", d.type); put("status", d.statut); put("docTrustScore", if (d.statut == "approuve") 100 else 0) }
            }))
        },
        Route("GET", "/api/v1/identite/demandes") { call -> ok(JsonArray(userOf(call).demandes)) },
        Route("POST", "/api/v1/identite/demandes/{id}/consentement") { call ->
            val demandes = userOf(call).demandes
            val index = demandes.indexOfFirst { it["id"] == JsonPrimitive(call.params["id"]) }
            if (index < 0) throw Refusal(404, "Demande introuvable.", "DEMANDE_INTROUVABLE")
            demandes[index] = JsonObject(demandes[index] + ("consentementDonne" to JsonPrimitive(true)))
            ok(demandes[index])
        },
        Route("GET", "/api/v1/parrainage/code") { call ->
            val account = userOf(call)
            val code = account.codeParrainage ?: ("PAR-" + UUID.randomUUID().toString().take(6).uppercase()).also { account.codeParrainage = it }
            ok(buildJsonObject { put("code", code) })
        },
        Route("GET", "/api/v1/parrainage/statistiques") { call ->
            val filleuls = userOf(call).filleuls
            val confirmes = filleuls.filter { it["statut"] == JsonPrimitive("confirme") }
            ok(buildJsonObject {
                put("totalFilleuls", filleuls.size)
                put("filleulsActifs", confirmes.size)
                put("bonusTotal", confirmes.sumOf { (it["bonus_parrain"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L })
            })
        },
        Route("GET", "/api/v1/identite/nfc") { call -> ok(userOf(call).carteNfc) },
        Route("POST", "/api/v1/identite/nfc/generate") { call ->
            val account = userOf(call)
            if (account.carteNfc?.get("statut")?.let { (it as JsonPrimitive).content } == "active") {
                throw Refusal(409, "Une carte NFC active existe déjà.", "CARTE_ACTIVE")
            }
            val now = java.time.LocalDate.now()
            account.carteNfc = buildJsonObject {
                put("id", UUID.randomUUID().toString())
                put("nfc_id", "NFC-" + UUID.randomUUID().toString().take(8).uppercase())
                put("statut", "active")
                put("total_lectures", 0)
                put("date_emission", now.toString())
                put("date_expiration", now.plusYears(1).toString())
            }
            ok(account.carteNfc)
        },
        Route("PATCH", "/api/v1/identite/nfc/revoke") { call ->
            val account = userOf(call)
            val carte = account.carteNfc ?: throw Refusal(404, "Aucune carte NFC.", "CARTE_INTROUVABLE")
            account.carteNfc = JsonObject(carte + ("statut" to JsonPrimitive("revoquee")))
            ok(null)
        },
        Route("GET", "/api/v1/identite/nfc/reads") { call ->
            val lectures = userOf(call).lecturesNfc.asReversed()
            ok(JsonArray(lectures.take(call.query("limit")?.toIntOrNull() ?: lectures.size)))
        },
        Route("POST", "/api/v1/identite/verification/passage") { call ->
            val account = userOf(call)
            val code = (SecureRandom().nextInt(900_000) + 100_000).toString()
            account.codePassage = code
            ok(buildJsonObject { put("code", code); put("expire_a", java.time.Instant.now().plusSeconds(600).toString()) })
        },
        Route("GET", "/api/v1/identite/role") { call -> ok(JsonArray(userOf(call).candidatures)) },
        Route("POST", "/api/v1/identite/role") { call ->
            val account = userOf(call)
            val role = call.required("role")
            if (account.candidatures.any { it["role"] == JsonPrimitive(role) && it["statut"] != JsonPrimitive("rejete") }) {
                throw Refusal(409, "Une candidature pour ce rôle existe déjà.", "CANDIDATURE_EXISTANTE")
            }
            val candidature = buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("role", role); put("statut", "en_attente")
                put("created_at", java.time.Instant.now().toString())
            }
            account.candidatures.add(0, candidature)
            ok(candidature)
        },
        Route("POST", "/api/v1/auth/challenge") { call ->
            // A known did asks for a new challenge; otherwise the value is a new EC public key (X.509, base64).
            val value = call.required("publicKey")
            val did = if (value in deviceKeys) value else {
                val publicKey = runCatching {
                    java.security.KeyFactory.getInstance("EC").generatePublic(java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(value)))
                }.getOrElse { throw Refusal(400, "Clé publique illisible.", "CLE_INVALIDE") }
                ("did:brivaro:" + hash(value).take(24)).also { deviceKeys.getOrPut(it) { DeviceKey(publicKey) } }
            }
            val challenge = UUID.randomUUID().toString()
            deviceKeys.getValue(did).challenge = challenge
            ok(buildJsonObject { put("did", did); put("challenge", challenge) })
        },
        Route("POST", "/api/v1/auth/keys") { call ->
            val account = userOf(call)
            signedDeviceKey(call).accountId = account.id
            ok(buildJsonObject { put("enregistree", true) })
        },
        Route("POST", "/api/v1/auth/login-key") { call ->
            val accountId = signedDeviceKey(call).accountId ?: throw Refusal(401, "Appareil non reconnu.", "CLE_INCONNUE")
            ok(signIn(accounts.getValue(accountId)))
        },
        Route("GET", "/api/v1/auth/inscription/regles") { _ ->
            ok(buildJsonObject { put("ageMinimum", AGE_MINIMUM); put("otpObligatoire", true) })
        },
        Route("GET", "/api/v1/auth/brivaro-id/generate") { _ ->
            val digits = generateSequence { (SecureRandom().nextInt(90_000_000) + 10_000_000).toString() }
                .first { "BRV$it" !in brivaroIds }
            brivaroIds += "BRV$digits"
            ok(buildJsonObject { put("identifiant", "BRV$digits"); put("affichage", "BRV-${digits.take(4)}-${digits.drop(4)}") })
        },
    )

    /** The device key whose pending challenge the call signs (SHA256withECDSA, base64); the challenge is used up. */
    private fun signedDeviceKey(call: Call): DeviceKey {
        val device = deviceKeys[call.required("did")]
        val challenge = call.required("challenge")
        val valid = device != null && device.challenge == challenge && runCatching {
            java.security.Signature.getInstance("SHA256withECDSA").run {
                initVerify(device.publicKey)
                update(challenge.encodeToByteArray())
                verify(Base64.getDecoder().decode(call.required("signature")))
            }
        }.getOrDefault(false)
        device?.challenge = null
        if (!valid) throw Refusal(401, "Signature refusée.", "SIGNATURE_INVALIDE")
        return device!!
    }

    /** A session's public id: derived from its token, which is never shown. */
    private fun sessionId(token: String) = hash(token).take(16)

    private fun signIn(account: Account): JsonObject {
        val access = token(account.id)
        sessions[access] = account.id
        return buildJsonObject {
            put("accessToken", access)
            // The refresh token is random and kept nowhere, so nothing here can exchange it for a
            // new access token, which is what a refresh token is for.
            put("refreshToken", UUID.randomUUID().toString())
            put("user", userJson(account))
        }
    }

    private fun userJson(a: Account) = buildJsonObject {
        put("id", a.id)
        put("telephone", a.telephone)
        a.email?.let { put("email", it) }
        a.prenom?.let { put("prenom", it) }
        a.nom?.let { put("nom", it) }
        a.genre?.let { put("genre", it) }
        a.dateNaissance?.let { put("dateNaissance", it) }
        a.ville?.let { put("ville", it) }
        put("role", "client")
        put("kyc_statut", "non_commence")
        put("biometrie_activee", a.faceHashes.isNotEmpty())
    }

    private fun token(userId: String): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".encodeToByteArray())
        val claims = buildJsonObject {
            put("sub", userId)
            put("iat", System.currentTimeMillis() / 1000)
            put("jti", UUID.randomUUID().toString())
        }
        val payload = b64.encodeToString(claims.toString().encodeToByteArray())
        return "$head.$payload.${sign("$head.$payload")}"
    }

    private fun signatureOk(token: String) = token.substringBeforeLast('.').let { sign(it) == token.substringAfterLast('.') }

    private fun sign(data: String): String = Base64.getUrlEncoder().withoutPadding().encodeToString(
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.encodeToByteArray()),
    )

    private companion object {
        /** Registration rule: the youngest age that may open an account. */
        const val AGE_MINIMUM = 18
    }

    fun hash(secret: String): String =
        MessageDigest.getInstance("SHA-256").digest(secret.encodeToByteArray()).joinToString("") { "%02x".format(it) }
}
