package feature.wallet.screens

import sharing.ShareHelper
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.formatMontant
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** The wallet forms' outlined field, its label above the text. */
@Composable
fun AppOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = { Text(label) },
    placeholder = placeholder?.let { { Text(it) } },
    singleLine = singleLine,
    keyboardOptions = keyboardOptions,
    leadingIcon = leadingIcon,
)

/** Keyboards of the wallet forms. */
object AppKeyboard {
    fun numeric() = KeyboardOptions(keyboardType = KeyboardType.Number)
    fun phone() = KeyboardOptions(keyboardType = KeyboardType.Phone)
}

/** An amount as the app writes it (« 12 500 GNF »), the same in every region. */
fun formatPrice(amount: Long, region: String): String = formatMontant(amount)

/** [data] drawn as a QR code. */
@Composable
fun QrContent(data: String, modifier: Modifier = Modifier) {
    val image = remember(data) {
        val m = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 256, 256, null)
        Bitmap.createBitmap(256, 256, Bitmap.Config.RGB_565).apply {
            for (x in 0 until 256) for (y in 0 until 256) setPixel(x, y, if (m.get(x, y)) Color.BLACK else Color.WHITE)
        }.asImageBitmap()
    }
    Image(image, contentDescription = "QR code", modifier = modifier)
}

/** Hands [text] to the share sheet. */
fun shareContent(text: String) {
    ShareHelper.share(text, null)
}
