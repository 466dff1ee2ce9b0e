/*
 * Runs one of a few actions on the verifier screen. Kind 0 builds a request from the checked keys,
 * the device model and the verifier's key, encodes it as a 900 by 900 QR code, shows it in place
 * of the screen content, and offers a follow-up action carrying the same key list; any other kind
 * recreates the screen.
 */
package app.ui.screens

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.carte.ActionInvoker
import com.google.zxing.BarcodeFormat
import com.brivaro.id.ActiviteVerifier
import com.google.zxing.qrcode.QRCodeWriter

/** Action sans argument ; [kind] choisit le cas appliqué au vérificateur. */
class QrCodeDisplayAction(
    private val verifier: ActiviteVerifier,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> run {
                // Only keys whose value is true are requested; e.g. {a=true, b=false} gives [a].
                val cles = verifier.truth.filterValues { it }.keys.toList()
                // With nothing selected, an error is shown and no request is built.
                if (cles.isEmpty()) {
                    verifier.showError(verifier.getString(2131887620))
                    return@run
                }
                // Encoding and QR generation both run inside the Result chain, so an exception
                // from either reaches onFailure instead of escaping.
                runCatching {
                    val appareil = Build.MODEL ?: "vérificateur"
                    CredentialStore.encodeVerificationRequest(
                        VerificationRequest(appareil, cles, verifier.key),
                    )
                }.mapCatching { data ->
                    QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 900, 900, null)
                }.onSuccess { matrice ->
                    verifier.contenu.removeAllViews()
                    verifier.showInfo(
                        verifier.getString(2131887624),
                    )
                    val vue = ImageView(verifier).apply {
                        val image = Bitmap.createBitmap(900, 900, Bitmap.Config.RGB_565)
                        for (x in 0 until 900) {
                            for (y in 0 until 900) {
                                // Copies the bit matrix pixel by pixel, set bits black and clear
                                // bits white, at the same size the writer was asked for.
                                image.setPixel(x, y, if (matrice.get(x, y)) Color.BLACK else Color.WHITE)
                            }
                        }
                        setImageBitmap(image)
                        layoutParams = LinearLayout.LayoutParams(900, 900)
                    }
                    verifier.contenu.addView(vue)
                    verifier.showAction(
                        verifier.getString(2131887625),
                        ActionInvoker(19, verifier, cles),
                    )
                }.onFailure {
                    verifier.showError(LaunchedEffectBlock.messageFor(verifier, it, ""))
                }
            }
            1 -> verifier.recreate()
            2 -> verifier.recreate()
            else -> verifier.recreate()
        }
        return Unit
    }
}
