package app.ui.screens

import android.util.Log
import com.google.mlkit.vision.barcode.common.Barcode

// Transmet une seule fois, sur le fil UI, le contenu du premier QR code détecté.
internal class BarcodeResultHandler(
    private val scanner: CameraScanner,
    private val callback: (String) -> Unit,
) : (List<Barcode>?) -> Unit {
    override fun invoke(barcodes: List<Barcode>?) {
        val code =
            barcodes!!
                .firstOrNull { it.format == Barcode.FORMAT_QR_CODE }
                ?.rawValue
        // Clearing scanning before posting makes later analysed frames skip delivery; the callback
        // itself always runs on the UI thread.
        if (code != null && scanner.scanning) {
            scanner.scanning = false
            Log.i("dic.qr", "code lu (${code.length} caractères)")
            scanner.activite.runOnUiThread { callback(code) }
        }
    }
}
