/*
 * STAND-IN for the NFC chip of an identity document and the device that reads it (IsoDep, and the
 * chip's access protocol behind it): neither can run under Robolectric. The identity app's code
 * around it runs for real on what it hands over (part P18, J247).
 */
package app.nfc

import java.io.IOException

/** [read] hands over the data of the chip put before the device with [present]; with none there, it fails as a lost tag does. */
class ChipReader {
    fun read(): ByteArray = present ?: throw IOException("Aucune puce devant le lecteur")

    companion object {
        /** The data the chip held before the device hands over once opened; null while there is none. */
        @Volatile
        @JvmStatic
        var present: ByteArray? = null
    }
}
