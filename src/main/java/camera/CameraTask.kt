package camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.dispatch.DeferredAction
import com.brivaro.id.ActiviteVisage
import com.brivaro.id.R
import com.google.common.util.concurrent.ListenableFuture

/**
 * The face page's camera bound once its provider is ready (glue `app.ui.actions.MultiLambda` 13):
 * glue [DeferredAction] [kind] 16 binds the front camera's preview in [vue], its capture and each
 * frame to [ActiviteVisage.analyser]; a camera that can't start leaves the page's no-camera message.
 */
class CameraTask(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val visage: ActiviteVisage,
    private val vue: PreviewView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        try {
            DeferredAction(future, visage, vue, kind).run()
        } catch (e: Exception) {
            visage.consigne = visage.getString(R.string.erreur_camera_indispo)
        }
    }
}
