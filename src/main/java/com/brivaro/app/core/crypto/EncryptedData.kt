package com.brivaro.app.core.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** An AES-GCM result: [ciphertext] ends with the 16-byte authentication tag; [iv] is 12 bytes. */
class EncryptedData(val ciphertext: ByteArray, val iv: ByteArray)

/** AES-256-GCM with a fresh random 12-byte IV per message (the JDK's cipher). */
class MessageCrypto {
    private val random = SecureRandom()

    fun encrypt(plaintext: ByteArray, key: SecretKey): EncryptedData {
        val iv = ByteArray(12).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return EncryptedData(cipher.doFinal(plaintext), iv)
    }

    /** Throws when the key is wrong or the data was altered (the tag doesn't match). */
    fun decrypt(data: EncryptedData, key: SecretKey): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data.iv))
        return cipher.doFinal(data.ciphertext)
    }
}
