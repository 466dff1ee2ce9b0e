package app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.security.KeyHolder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import org.json.JSONArray
import org.json.JSONObject
import wallet.ParsedDocument

/**
 * The identity app's device key: an EC P-256 key in the Android keystore under
 * [KeyPolicy.ENVELOPPE]'s alias, made on first use. Its public key and the did the server gave
 * this device ([deviceId]) are kept in the app's local preferences.
 */
class CredentialStore private constructor(
    private val prefs: SharedPreferences,
    privateKey: PrivateKey,
    publicKey: String,
) : KeyHolder(privateKey, publicKey) {
    var deviceId: String?
        get() = prefs.getString("did", null)
        set(value) { prefs.edit().putString("did", value).apply() }

    /**
     * My answer to the verifier's [demande]: the fields it asks for, from my card [carteId]'s
     * [valeurs], signed with this device's key over [messagePresentation] (a field the card lacks
     * throws).
     */
    fun presentation(demande: ParsedDocument, carteId: String, valeurs: JSONObject): String {
        val champs = JSONObject()
        demande.items.forEach { champs.put(it, valeurs.getString(it)) }
        return JSONObject().put("type", PRESENTATION).put("carte", carteId).put("cle", demande.cle).put("champs", champs)
            .put("cle_publique", publicKeyBase64)
            .put("signature", signBase64(messagePresentation(demande.cle, carteId, champs)))
            .toString()
    }

    companion object {
        const val DEMANDE = "brivaro-id/demande"
        const val PRESENTATION = "brivaro-id/presentation"

        /** The fields of a card that a verifier may ask for, with their labels. */
        val CHAMPS = linkedMapOf("prenom" to "Prénom", "nom" to "Nom", "telephone" to "Téléphone", "identite" to "Identité")

        /** The verifier's request as the text of the QR code it shows. */
        @JvmStatic
        fun encodeVerificationRequest(demande: VerificationRequest): String =
            JSONObject().put("type", DEMANDE).put("appareil", demande.appareil)
                .put("champs", JSONArray(demande.champs)).put("cle", demande.cle).toString()

        /** A verifier's request read by the holder's scanner; a code that is not one throws. */
        @JvmStatic
        fun parsePresentation(code: String): ParsedDocument {
            val json = runCatching { JSONObject(code) }.getOrNull()?.takeIf { it.optString("type") == DEMANDE }
                ?: throw IllegalArgumentException("Ce code n’est pas une demande de vérification.")
            val champs = json.getJSONArray("champs").let { a -> List(a.length()) { a.getString(it) } }
            require(champs.isNotEmpty() && champs.all { it in CHAMPS }) { "Cette demande porte sur des informations inconnues." }
            return ParsedDocument(json.getString("appareil"), champs, json.getString("cle"))
        }

        /** A field's label, for the field lists of both sides. */
        @JvmStatic
        fun formatItem(item: String): String = CHAMPS[item] ?: item

        /** What a presentation signs: the request's key, the card, then each field in name order. */
        @JvmStatic
        fun messagePresentation(cle: String, carte: String, champs: JSONObject): ByteArray =
            (listOf("brivaro-id-presentation", cle, carte) + champs.keys().asSequence().sorted().map { "$it=${champs.getString(it)}" })
                .joinToString("\n").toByteArray()

        /** Whether a presentation's signature is its own key's ([presentation]'s `cle_publique`) over its message. */
        @JvmStatic
        fun signatureValide(presentation: JSONObject): Boolean = runCatching {
            val cle = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(presentation.getString("cle_publique"))))
            Signature.getInstance("SHA256withECDSA").run {
                initVerify(cle)
                update(messagePresentation(presentation.getString("cle"), presentation.getString("carte"), presentation.getJSONObject("champs")))
                verify(Base64.getDecoder().decode(presentation.getString("signature")))
            }
        }.getOrDefault(false)

        /** The scanner's last document, handed to the screen that started it: its photos (the intent carries only the lines). */
        @JvmStatic var dernierResultat: ScanResult? = null
        @JvmStatic var recto: ByteArray? = null
        @JvmStatic var verso: ByteArray? = null

        /** The signs of a share's code (six, none that reads as another, as the server makes them). */
        private const val SIGNES_CODE = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** A share's code as typed: spaces and dashes dropped, upper case; null unless six of its signs. */
        @JvmStatic
        fun normalize(saisi: String?): String? =
            saisi?.filterNot { it.isWhitespace() || it == '-' }?.uppercase()?.takeIf { c -> c.length == 6 && c.all { it in SIGNES_CODE } }

        /** A share's code read by the camera: the code itself or the last part of its verification link; null if neither. */
        @JvmStatic
        fun parseCode(lu: String): String? = normalize(lu.trim().substringAfterLast('/'))

        /** Shows the MRZ [lignes] read as the scanner's detail text. */
        @JvmStatic
        fun display(scanner: com.brivaro.id.ActiviteScanner, lignes: List<String>) {
            scanner.detail.text = lignes.joinToString("\n")
        }

        /** The store under the name the scanner opens it by ([stockage.Depot]). */
        @JvmStatic
        fun ouvrir(context: Context): CredentialStore = forContext(context)

        /** The MRZ lines of my scanned documents (`lignes_mrz`: a JSON array of line arrays). */
        @JvmStatic
        fun readMrzLines(context: Context): List<List<String>> {
            val stored = context.getSharedPreferences("brivaro-id-local", Context.MODE_PRIVATE).getString("lignes_mrz", null) ?: return emptyList()
            val documents = org.json.JSONArray(stored)
            return List(documents.length()) { i -> documents.getJSONArray(i).let { l -> List(l.length()) { l.getString(it) } } }
        }

        /** The stored key pair, under the name the address page's sync reads it by ([AddressSyncLambda]). */
        @JvmStatic
        fun keyPair(context: Context): CredentialStore = forContext(context)

        @JvmStatic
        fun forContext(context: Context): CredentialStore {
            val prefs = context.getSharedPreferences("brivaro-id-local", Context.MODE_PRIVATE)
            val alias = KeyPolicy.ENVELOPPE.alias
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val publicKey = prefs.getString("cle_publique", null)
            if (publicKey != null && keyStore.containsAlias(alias)) {
                return CredentialStore(prefs, keyStore.getKey(alias, null) as PrivateKey, publicKey)
            }
            val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            generator.initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()
            )
            val pair = generator.generateKeyPair()
            val encoded = Base64.getEncoder().encodeToString(pair.public.encoded)
            prefs.edit().putString("cle_publique", encoded).remove("did").apply()
            return CredentialStore(prefs, pair.private, encoded)
        }
    }
}
