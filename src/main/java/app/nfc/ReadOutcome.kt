package app.nfc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ui.screens.ApiClient
import app.ui.screens.DefiPuce
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.R
import org.json.JSONObject
import java.util.Base64

/** What reading my ID's chip ([ChipReader.read]) gave: [ReadSuccess] or [ReadFailure]. */
sealed class ReadOutcome {
    companion object {
        /** The last chip read on this device without deposit, kept for the page that asked for it. */
        @Volatile
        @JvmStatic
        var lastReading: ChipReading? = null

        /** The portrait decoded here (JPEG, PNG); null when there is none or this device can't decode it (JPEG 2000). */
        @JvmStatic
        fun decodeBitmap(bytes: ByteArray?): Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

        /** The portrait the service rendered: [pixels] row by row, [components] bytes a pixel (1 grey, 3 RGB, 4 RGBA). */
        @JvmStatic
        fun createBitmap(width: Int, height: Int, pixels: ByteArray, components: Int): Bitmap {
            val couleurs = IntArray(width * height) { i ->
                val o = i * components
                fun c(k: Int) = pixels[o + k].toInt() and 0xFF
                when (components) {
                    1 -> 0xFF shl 24 or (c(0) * 0x010101)
                    4 -> c(3) shl 24 or (c(0) shl 16) or (c(1) shl 8) or c(2)
                    else -> 0xFF shl 24 or (c(0) shl 16) or (c(1) shl 8) or c(2)
                }
            }
            return Bitmap.createBitmap(couleurs, width, height, Bitmap.Config.ARGB_8888)
        }

        /**
         * The service checks the reading against [challenge]: the chip's answer to its nonce, signed
         * with the key the chip holds (`POST /moi/puce/verification`). Blocking.
         */
        @JvmStatic
        fun verify(context: Context, client: ApiClient, challenge: DefiPuce, reading: ChipReading): VerificationResult =
            runCatching {
                val corps = JSONObject()
                    .put("defi", challenge.id)
                    .put("donnees", Base64.getEncoder().encodeToString(reading.rawData))
                reading.signature?.let { corps.put("signature", Base64.getEncoder().encodeToString(it)) }
                client.request("POST", "/moi/puce/verification", corps)
            }.fold(
                { reponse ->
                    if (reponse.optBoolean("valide")) {
                        VerificationResult(context.getString(R.string.puce_verifiee, reponse.optString("titulaire")), true)
                    } else {
                        VerificationResult(reponse.optString("motif", context.getString(R.string.puce_non_verifiee)), false)
                    }
                },
                { VerificationResult(LaunchedEffectBlock.messageFor(context, it, context.getString(R.string.puce_non_verifiee)), false) },
            )
    }
}

/** The chip was opened and its files read. */
class ReadSuccess(val reading: ChipReading) : ReadOutcome()

/** The chip could not be read: why, to show. */
class ReadFailure(val message: String) : ReadOutcome()

/** A reading that failed on the way to the service, [detail] saying how. */
class ReadError(val detail: String) : ReadOutcome()

/** The chip's files as read ([rawData], one BER-TLV after another) and its answer to the nonce ([signature]). */
class ChipReading(val rawData: ByteArray, val signature: ByteArray?) {
    /** Its files by tag ([DocumentParser.files]). */
    val dataGroups: Map<Int, ByteArray> get() = DocumentParser.files(rawData)
    /** EF.DG2, the facial image's file. */
    val dg2: ByteArray? get() = dataGroups[0x75]
}

/** What the service said of a reading: [message] to show, [valid] when it vouched for it. */
class VerificationResult(val message: String, val valid: Boolean)
