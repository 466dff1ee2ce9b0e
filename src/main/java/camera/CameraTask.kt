package camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.brivaro.id.ActiviteVisage
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors

/**
 * The face page's camera bound once its provider is ready (glue `app.ui.actions.MultiLambda` 13,
 * [kind] 16): the front camera's preview in [vue], each frame to [ActiviteVisage.analyser].
 */
class CameraTask(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val visage: ActiviteVisage,
    private val vue: PreviewView,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        val fournisseur = future.get()
        val apercu = Preview.Builder().build().also { it.surfaceProvider = vue.surfaceProvider }
        val analyse = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analyse.setAnalyzer(Executors.newSingleThreadExecutor(), visage::analyser)
        fournisseur.unbindAll()
        fournisseur.bindToLifecycle(visage, CameraSelector.DEFAULT_FRONT_CAMERA, apercu, analyse)
    }
}
