/*
 * Answers NFC reader commands as a host card-emulation service, using a short-lived token set from
 * outside through the companion's volatile fields. A SELECT naming the known AID returns 90 00
 * only while the token is still valid. The 80 CA command returns the token bytes followed by 90
 * 00, and any other command gets an error status word. Each exchange is logged with the command
 * kind, the status word and the token's byte length, but not its content.
 */
package com.brivaro.app.core.platform

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.util.Log

class ServiceHceBrivaro : HostApduService() {

    companion object {
        /** AID de l'application, attendu dans la commande SELECT. */
        val AID = byteArrayOf(
            0xF0.toByte(), 0x46.toByte(), 0x41.toByte(), 0x44.toByte(),
            0x4A.toByte(), 0x49.toByte(), 0x41.toByte(), 0x01.toByte(),
        )

        /** Jeton exposé au lecteur jusqu'à [activeTokenExpiry] ; effacé une fois expiré. */
        @Volatile
        @JvmField
        var activeToken: String? = null

        /**
         * Epoch milliseconds compared with currentTimeMillis; the default of 0 makes a token whose
         * expiry was never set count as expired on first read.
         */
        @Volatile
        @JvmField
        var activeTokenExpiry: Long = 0

        /**
         * Every response ends with one of these two-byte status words.
         */
        private val SW_OK = byteArrayOf(0x90.toByte(), 0x00.toByte())
        private val SW_CONDITIONS_NOT_SATISFIED = byteArrayOf(0x69.toByte(), 0x85.toByte())
        private val SW_INS_NOT_SUPPORTED = byteArrayOf(0x6D.toByte(), 0x00.toByte())

        /** AID porté par les données d'une commande SELECT (longueur Lc à l'octet 4). */
        private fun selectedAid(apdu: ByteArray): ByteArray {
            // A command shorter than five bytes gives an empty array, which never equals AID. The
            // length byte is read as unsigned and the range is cut at the array's end, so if Lc
            // says 8 but only 3 bytes follow, 3 bytes come back and cannot match.
            if (apdu.size < 5) return ByteArray(0)
            val length = apdu[4].toInt() and 0xFF
            return apdu.copyOfRange(5, minOf(apdu.size, 5 + length))
        }

        /** Jeton encore valide, ou null ; un jeton expiré est effacé au passage. */
        private fun validToken(): String? {
            // Only the token is cleared on expiry; for example, with expiry 5000 and the time at
            // 5000 the token is erased and null is returned.
            val token = activeToken ?: return null
            if (System.currentTimeMillis() >= activeTokenExpiry) {
                activeToken = null
                return null
            }
            return token
        }
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {
        val response = when {
            // With fewer than two bytes, CLA and INS cannot be read.
            commandApdu == null || commandApdu.size < 2 -> SW_INS_NOT_SUPPORTED

            // Only CLA and INS are checked; P1 and P2 are ignored.
            commandApdu[0] == 0x00.toByte() && commandApdu[1] == 0xA4.toByte() -> {
                val requestedAid = selectedAid(commandApdu)
                if (requestedAid.contentEquals(AID)) {
                    if (validToken() != null) {
                        SW_OK
                    } else {
                        SW_CONDITIONS_NOT_SATISFIED
                    }
                } else {
                    SW_CONDITIONS_NOT_SATISFIED
                }
            }

            commandApdu[0] == 0x80.toByte() && commandApdu[1] == 0xCA.toByte() -> {
                val token = validToken()
                if (token != null) {
                    // For example, the token "ab" gives the bytes 61 62 90 00.
                    token.toByteArray(Charsets.UTF_8) + SW_OK
                } else {
                    SW_CONDITIONS_NOT_SATISFIED
                }
            }

            else -> SW_INS_NOT_SUPPORTED
        }
        // Classifies the command a second time using the same tests as above, including a second
        // call to selectedAid.
        Log.i("BrivaroNfc", buildString {
            val commandName = when {
                commandApdu == null || commandApdu.size < 2 -> "commande illisible"
                commandApdu[0] == 0x00.toByte() && commandApdu[1] == 0xA4.toByte() ->
                    "SELECT — AID ${if (selectedAid(commandApdu).contentEquals(AID)) "connu" else "étranger"}"
                commandApdu[0] == 0x80.toByte() && commandApdu[1] == 0xCA.toByte() -> "GET JETON"
                else -> "commande inconnue"
            }
            // Formats the last two bytes as uppercase hex pairs, for example "90 00".
            val statusWord = response.takeLast(2).joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
            append(commandName).append(" → ")
            append(statusWord)
            // Positive only for a successful token command, because status-word-only responses are
            // exactly two bytes long.
            val payloadLength = response.size - 2
            if (payloadLength > 0) {
                append(" (").append(payloadLength).append(" octets de jeton)")
            }
            if (statusWord == "69 85") {
                append(" — jeton absent/expiré")
            }
        })
        return response
    }

    /**
     * The token fields are left as they are, so the token stays usable until it expires.
     */
    override fun onDeactivated(reason: Int) {
        Log.i("BrivaroNfc", "désactivé, raison=$reason")
    }
}
