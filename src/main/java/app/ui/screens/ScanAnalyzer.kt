package app.ui.screens

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import com.brivaro.id.ActiviteScanner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Rappel de capture qui copie les octets du premier plan de l'image, les
 * passe avec la rotation à [ActiviteScanner], puis transmet le résultat
 * via [onResult]. L'image est toujours fermée ; seules les `Exception`
 * sont converties en échec.
 */
class ScanAnalyzer(
    private val scanner: ActiviteScanner,
    private val busy: AtomicBoolean,
    private val onResult: (Result<*>) -> Unit,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val result = try {
            val buffer = image.planes[0].buffer
            // The bytes are copied because the buffer belongs to the image, which is closed in
            // finally before the result is used.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val rotation = image.imageInfo.rotationDegrees
            ActiviteScanner.compressPhoto(scanner, bytes, rotation)
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // The image is closed even when an Error escapes, since only Exception is caught
            // above.
            image.close()
        }
        // onResult is reached only after the image is closed.
        ActiviteScanner.invokeOnce(busy, onResult, result)
    }

    override fun onError(exception: ImageCaptureException) {
        val result = Result.failure<Any?>(exception)
        ActiviteScanner.invokeOnce(busy, onResult, result)
    }
}
