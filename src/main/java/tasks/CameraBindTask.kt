package tasks

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.ui.screens.BarcodeResultHandler
import app.ui.screens.CameraScanner
import com.brivaro.id.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage

/**
 * The QR reader's camera bound once its provider is ready ([future]): the preview, and each frame's luminance handed
 * to the barcode scanner, whose first QR code goes to [onCode]; a camera that can't start goes to [onUnavailable].
 */
internal class CameraBindTask(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val scanner: CameraScanner,
    private val onCode: Function1<*, *>,
    private val onUnavailable: Function1<*, *>,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val activite = scanner.activite
        try {
            val fournisseur = future.get()
            val apercu = Preview.Builder().build().also { it.surfaceProvider = scanner.apercu.surfaceProvider }
            val analyse = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analyse.setAnalyzer(scanner.executor, ::analyser)
            fournisseur.unbindAll()
            fournisseur.bindToLifecycle(activite, CameraSelector.DEFAULT_BACK_CAMERA, apercu, analyse)
        } catch (e: Exception) {
            (onUnavailable as (String) -> Unit)(e.message ?: activite.getString(R.string.erreur_camera_indispo))
        }
    }

    /** The frame's luminance plane as NV21 (neutral chroma) goes to the scanner; the frame is closed once it answered. */
    @Suppress("UNCHECKED_CAST")
    fun analyser(frame: ImageProxy) {
        if (!scanner.scanning) return frame.close()
        val plan = frame.planes[0]
        val (l, h) = frame.width to frame.height
        val nv21 = ByteArray(l * h * 3 / 2) { 128.toByte() }
        for (y in 0 until h) {
            plan.buffer.position(y * plan.rowStride)
            plan.buffer.get(nv21, y * l, l)
        }
        scanner.scanner.process(InputImage.fromByteArray(nv21, l, h, frame.imageInfo.rotationDegrees, InputImage.IMAGE_FORMAT_NV21))
            .addOnSuccessListener { BarcodeResultHandler(scanner, onCode as (String) -> Unit)(it) }
            .addOnCompleteListener { frame.close() }
    }
}
