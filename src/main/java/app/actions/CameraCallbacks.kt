/*
 * Decodes barcodes from camera frames with ZXing until one is found: each frame's first plane is
 * copied into a luminance source, decoded, and the reader reset. The shared flag stays true while
 * a code is awaited; the first success turns it false and hands the text to onCode, after which
 * frames are only closed.
 */
package app.actions

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class CameraCallbacks(
    private val scanned: AtomicBoolean,
    private val barcodeScanner: MultiFormatReader,
    private val onCode: (String) -> Unit
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        if (scanned.get()) {
            val code = imageProxy.planes.firstOrNull()?.let { plane ->
                scanNatively(barcodeScanner, imageProxy.toLuminanceSource(plane))
            }
            // Only the first decoded code is delivered
            if (code != null && scanned.compareAndSet(true, false)) onCode(code)
        }
        // Every frame is closed, decoded or not, so CameraX can deliver the next one.
        imageProxy.close()
    }
}

private fun scanNatively(scanner: MultiFormatReader, source: PlanarYUVLuminanceSource): String? {
    // Any decode exception, such as no code found in the frame, becomes null.
    val code = runCatching { scanner.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text }
        .getOrElse { null }
    scanner.reset()
    return code
}

// Luminance data of the first plane; the width is capped at the row stride
private fun ImageProxy.toLuminanceSource(plane: ImageProxy.PlaneProxy) =
    PlanarYUVLuminanceSource(
        plane.bytes,
        plane.rowStride,
        height,
        0,
        0,
        width.coerceAtMost(plane.rowStride),
        height,
        false
    )

private val ImageProxy.PlaneProxy.bytes: ByteArray
    get() = buffer.toByteArray()

private fun ByteBuffer.toByteArray() = ByteArray(remaining()).also { get(it) }
