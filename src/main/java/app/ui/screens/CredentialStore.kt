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

    companion object {
        /** The scanner's last document, handed to the screen that started it: its photos (the intent carries only the lines). */
        @JvmStatic var dernierResultat: ScanResult? = null
        @JvmStatic var recto: ByteArray? = null
        @JvmStatic var verso: ByteArray? = null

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
