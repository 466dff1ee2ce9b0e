package app.effect

import android.widget.ImageView
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.nfc.Document
import app.nfc.ReadSuccess
import app.nfc.VerificationResult
import com.brivaro.id.ActivitePuce
import com.brivaro.id.R

/**
 * Shows a chip reading the service checked, on the page's thread: what the service said, then the
 * holder's fields read from the chip and the portrait.
 */
class ChipResultAction(
    private val activite: ActivitePuce,
    private val outcome: ReadSuccess,
    private val verification: VerificationResult,
    private val identite: Pair<Document, ImageBitmap?>?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        activite.montrer(verification.message)
        activite.contenu.removeAllViews()
        identite?.first?.champs?.let { c ->
            activite.addLine(activite.getString(R.string.puce_titulaire, c.prenoms, c.nom))
            activite.addLine(activite.getString(R.string.puce_document, c.numeroDocument, c.expiration))
        }
        identite?.second?.let { portrait ->
            activite.contenu.addView(ImageView(activite).apply { setImageBitmap(portrait.asAndroidBitmap()) })
        }
    }
}
