/*
 * STAND-IN for the NFC chip of an identity document and the device that reads it (IsoDep, and the
 * chip's access protocol behind it): neither can run under Robolectric. The identity app's code
 * around it runs for real on what it hands over.
 */
package app.nfc

import android.nfc.Tag
import wallet.ActiveStatus
import wallet.CanalStep
import wallet.DetectedStep
import wallet.FormEncoder
import wallet.GroupStep
import wallet.ProtocolType
import wallet.SceauStep
import java.io.IOException
import java.security.PrivateKey
import java.security.Signature

/** [read] hands over the data of the chip put before the device with [present]; with none there, it fails as a lost tag does. */
class ChipReader {
    fun read(): ByteArray = present ?: throw IOException("Aucune puce devant le lecteur")

    companion object {
        /** The data the chip held before the device hands over once opened (its files, one BER-TLV after another); null while there is none. */
        @Volatile
        @JvmStatic
        var present: ByteArray? = null

        /** The access key the chip was personalised with (its BAC key seed): only that key opens it. */
        @Volatile
        @JvmStatic
        var cle: ByteArray? = null

        /** The chip's own private key (active authentication), which signs the reader's nonce; none on chips without it. */
        @Volatile
        @JvmStatic
        var clePrivee: PrivateKey? = null

        /**
         * Opens the chip of [tag] with the first of [cles] it takes (BAC), reads its files, reporting
         * each step to [listener], and has it sign [nonce] (SHA256withECDSA) when it can.
         */
        @JvmStatic
        fun read(tag: Tag, cles: List<ByteArray>, nonce: ByteArray?, listener: (FormEncoder) -> Any?): ReadOutcome {
            val donnees = present ?: return ReadFailure("La puce ne répond plus : gardez la pièce contre le téléphone.")
            listener(DetectedStep(tag.techList.firstOrNull()?.substringAfterLast('.')))
            listener(ProtocolType("BAC"))
            if (cles.none { it.contentEquals(cle) }) return ReadFailure("Aucune clé n’ouvre cette puce : la bande MRZ lue n’est pas celle de cette pièce.")
            listener(CanalStep)
            var sceau = 0
            var i = 0
            while (i < donnees.size) {
                val tagFichier = donnees[i].toInt() and 0xFF
                var longueur = donnees[i + 1].toInt() and 0xFF
                var debut = i + 2
                if (longueur > 0x80) {
                    val n = longueur and 0x7F
                    longueur = (0 until n).fold(0) { acc, k -> acc shl 8 or (donnees[i + 2 + k].toInt() and 0xFF) }
                    debut += n
                }
                val taille = debut - i + longueur
                when (tagFichier) {
                    0x61 -> listener(GroupStep(1, taille))
                    0x75 -> listener(GroupStep(2, taille))
                    0x6F -> listener(GroupStep(15, taille))
                    0x77 -> sceau = taille
                }
                i = debut + longueur
            }
            listener(SceauStep(sceau))
            val signature = clePrivee?.takeIf { nonce != null }?.let { k ->
                Signature.getInstance("SHA256withECDSA").run { initSign(k); update(nonce); sign() }
            }
            listener(ActiveStatus(signature != null))
            return ReadSuccess(ChipReading(donnees, signature))
        }
    }
}
