package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec

/** Alias of the offline wallet's signing key in the Android keystore. */
const val CLE_HORS_LIGNE = "brivaro-porte-monnaie-hors-ligne"

/**
 * Makes sure the offline wallet's EC P-256 signing key (SHA-256 with ECDSA) exists in the Android
 * keystore, creating it on first use; the private key never leaves the keystore.
 */
fun ensureSigningKey() {
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    if (keyStore.containsAlias(CLE_HORS_LIGNE)) return
    val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
    generator.initialize(
        KeyGenParameterSpec.Builder(CLE_HORS_LIGNE, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .build()
    )
    generator.generateKeyPair()
}
