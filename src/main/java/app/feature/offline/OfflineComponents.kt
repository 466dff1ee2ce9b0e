/*
 * Renders the offline reserve summary card and a payment QR code, and exposes a shared JSON
 * configuration. qrCode asks ComposeIsRunning for a square bitmap. When encoding fails and null
 * comes back, it shows the raw text instead, so the payload stays visible either way.
 * OfflineComponents hands out the same top-level JSON instance and a styled message line under the
 * names its callers use.
 */
package app.feature.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.assistant.Request2
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.domain.horsligne.ReserveLocale
import kotlinx.serialization.json.Json
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Carte résumant la réserve hors ligne. */
@Composable
fun reserveCard(reserve: ReserveLocale?) {
    ClickableCard(modifier = Modifier.fillMaxWidth(), containerColor = AppColors.palette().surfaceTonal) {
        Column {
            Text("VOTRE RÉSERVE HORS LIGNE", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.height(4.dp))
            val a = reserve
            if (a == null) {
                Text("Aucune réserve.", color = AppColors.palette().textDisabled)
            } else {
                Text("${Request2.formatThousands(a.restant)} GNF disponibles", color = AppColors.palette().accent, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("sur ${Request2.formatThousands(a.montant)} GNF mis de côté", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodySmall)
                // The reserve counts as expired from the exact millisecond expireLeMs is reached,
                // so an expiry equal to the current time already shows the notice; the amounts
                // above are displayed in both cases.
                if (a.expireLeMs <= System.currentTimeMillis()) {
                    Text("Expirée : le reste revient à votre portefeuille après le délai de règlement.", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * Code QR du texte, ou le texte brut si l'image n'a pas pu être générée.
 */
@Composable
fun qrCode(texte: String) {
    // Keyed on texte, the bitmap is rebuilt only when the text changes, not on every
    // recomposition. The 900-pixel image is then drawn scaled into a 300 dp box.
    val bmp = remember(texte) { ComposeIsRunning(900, texte) }
    if (bmp != null) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(bmp, "Code QR du paiement hors ligne", modifier = Modifier.size(300.dp))
        }
    } else {
        Text(texte, color = AppColors.palette().textSecondary, style = MaterialTheme.typography.labelSmall)
    }
}

/** The QR code of [texte] as a [taille]-pixel square image, or null when it can't be encoded. */
fun ComposeIsRunning(taille: Int, texte: String): ImageBitmap? = runCatching {
    // Any exception from the encoder or from bitmap creation is caught by runCatching, so the
    // function returns null instead of propagating it.
    val matrice = QRCodeWriter().encode(texte, BarcodeFormat.QR_CODE, taille, taille, null)
    // Pixels are laid out row by row: index i maps to column i % taille and row i / taille. With
    // taille 900, i = 901 reads module (1, 1). Set modules become black and the others white.
    val pixels = IntArray(taille * taille) { i -> if (matrice.get(i % taille, i / taille)) android.graphics.Color.BLACK else android.graphics.Color.WHITE }
    Bitmap.createBitmap(pixels, taille, taille, Bitmap.Config.RGB_565).asImageBitmap()
}.getOrNull()

/**
 * Unknown keys in incoming JSON are skipped instead of making decoding fail.
 */
val JSON = Json { ignoreUnknownKeys = true }

/** The offline pieces under the names their other callers use: the JSON format, and a message line. */
object OfflineComponents {
    /**
     * The getter returns the shared top-level instance, so every caller of OfflineComponents.json
     * decodes with the same configuration.
     */
    val json get() = JSON

    @JvmStatic @Composable
    fun OfflineMessage(text: String) = Text(text, color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodyMedium)
}
