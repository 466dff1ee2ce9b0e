package app.camera

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.ui.screens.BarcodeResultHandler
import app.ui.screens.CameraScanner
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

/**
 * One class backs several callback interfaces. `kind` picks the branch, and each branch casts
 * `owner` and `arg` to its own types, so a kind paired with the wrong objects throws
 * ClassCastException. Only the frame analysis is kept: the other branches copied CameraX's
 * internals (see README).
 */
@Suppress("UNCHECKED_CAST")
class CameraCallbacks(val kind: Int, val owner: Any?, val arg: Any?) : ImageAnalysis.Analyzer {

    /**
     * Every frame is closed on one path or the other: at once when there is no media image or
     * scanning is off, otherwise when detection completes.
     */
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(frame: ImageProxy) {
        val scanner = owner as CameraScanner
        val onResult = arg as Function1<*, *>
        val image = frame.image
        if (image != null && scanner.scanning) {
            val detector = scanner.scanner
            val input = InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees)
            val mapped = detector.process(input)
            val handler = BarcodeResultHandler(scanner, onResult as (String) -> Unit)
            // Results reach the handler only on success and run on the main thread.
            mapped.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { handler(it) }
            mapped.addOnCompleteListener { frame.close() }
        } else {
            frame.close()
        }
    }
}
