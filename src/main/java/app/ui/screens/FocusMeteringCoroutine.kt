package app.ui.screens

import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat
import com.brivaro.id.ActiviteVisage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Lance la mise au point et la mesure, puis attend le résultat sur l'exécuteur principal ;
// l'annulation de la coroutine annule la requête.
internal class FocusMeteringCoroutine(
    private val activity: ActiviteVisage,
    private val cameraControl: CameraControl,
    private val action: FocusMeteringAction.Builder,
) {
    suspend fun focus(): Any? {

        val mais = cameraControl.startFocusAndMetering(action.build())

        return suspendCancellableCoroutine {
            // The listener runs only after the future completes, so get() does not block;
            // resumption happens on the main thread.
            mais.addListener({
                try {
                    it.resume(mais.get())
                } catch (e: Exception) {
                    if (it.isActive) it.resumeWithException(e)
                }
            }, ContextCompat.getMainExecutor(activity))
            // Cancelling the coroutine cancels the camera request, allowing interruption.
            it.invokeOnCancellation { mais.cancel(true) }
        }
    }
}
