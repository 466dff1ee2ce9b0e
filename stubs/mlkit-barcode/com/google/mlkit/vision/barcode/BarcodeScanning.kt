/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), on the test classpath
 * only; the app uses the real ML Kit. Its model runs in native code that can't load on the JVM,
 * so under the tests these classes shadow the real ones (test-classes come first), with the same
 * binary forms the app is compiled against. The codes are decoded for real by ZXing (served),
 * from the image's luminance (NV21 bytes) or its bitmap; only QR codes are looked for.
 */
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.Closeable

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = QrScanner()
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
}

private class QrScanner : BarcodeScanner {
    override fun process(image: InputImage): Task<List<Barcode>> = try {
        val bitmap = image.bitmapInternal
        val source = if (bitmap != null) {
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        } else {
            val octets = image.byteBuffer!!.let { b -> ByteArray(b.remaining()).also { b.duplicate().get(it) } }
            PlanarYUVLuminanceSource(octets, image.width, image.height, 0, 0, image.width, image.height, false)
        }
        val texte = try { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text } catch (_: NotFoundException) { null }
        Tasks.forResult(listOfNotNull(texte?.let { Barcode(Barcode.FORMAT_QR_CODE, it) }))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun close() = Unit
}
