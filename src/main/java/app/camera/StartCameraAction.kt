package app.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.ui.screens.CameraScanner
import tasks.CameraBindTask

/**
 * Starts the QR reader's camera once allowed: its provider, then [CameraBindTask] binds the preview and the
 * frames' analysis on the main thread, the first QR code going to [onCode]; a camera that can't start goes to
 * [onUnavailable].
 */
internal class StartCameraAction(
    private val scanner: CameraScanner,
    private val onUnavailable: (String) -> Unit,
    private val onCode: (String) -> Unit,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val activite = scanner.activite
        val future = ProcessCameraProvider.getInstance(activite)
        future.addListener(CameraBindTask(future, scanner, onCode, onUnavailable, 6), ContextCompat.getMainExecutor(activite))
    }
}
