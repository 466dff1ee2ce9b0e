/*
 * Binds the camera for the code scanner once the CameraX provider is ready: a preview drawn into
 * the given view and an image analysis whose frames go to CameraCallbacks on the given executor,
 * both tied to the lifecycle owner. A failed bind is reported through onRefuse instead of being
 * thrown.
 */
package app.actions

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.MultiFormatReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class CameraBinder(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val executor: ExecutorService,
    private val previewView: PreviewView,
    private val scanned: AtomicBoolean,
    private val barcodeScanner: MultiFormatReader,
    private val onCode: (String) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val onRefuse: () -> Unit
) : Runnable {

    override fun run() {
        // Run as the future's listener, so the provider is already resolved and get() returns
        // without waiting.
        val provider = cameraProviderFuture.get()
        val preview = Preview.Builder().build().apply { setSurfaceProvider(previewView.surfaceProvider) }
        // While a frame is still being decoded, newer frames replace older ones instead of
        // queuing.
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(executor, CameraCallbacks(scanned, barcodeScanner, onCode))

        runCatching {
            provider.unbindAll()
            provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }.onFailure {
            onRefuse()
        }
    }
}
