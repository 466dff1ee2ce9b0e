/* Stand-in for ML Kit's Barcode, test classpath only (see ../BarcodeScanning.kt): a code's format and its text. */
package com.google.mlkit.vision.barcode.common

class Barcode(val format: Int, val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
