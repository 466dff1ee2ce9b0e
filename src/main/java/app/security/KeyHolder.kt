package app.security

import java.security.PrivateKey
import java.security.Signature
import java.util.Base64

/**
 * A device's EC P-256 signing key (SHA-256 with ECDSA): signs a server's challenge with the private
 * key, which may stay in the Android keystore; [publicKeyBase64] is its public key (X.509, base64),
 * as the server enrols it.
 */
open class KeyHolder(private val privateKey: PrivateKey, val publicKeyBase64: String) {
    fun sign(message: ByteArray): ByteArray = Signature.getInstance("SHA256withECDSA").run {
        initSign(privateKey)
        update(message)
        sign()
    }

    fun signBase64(message: ByteArray): String = Base64.getEncoder().encodeToString(sign(message))
}
