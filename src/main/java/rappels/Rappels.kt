/*
 * Callbacks for the scanner's asynchronous work. EcouteursTache sends a Play services task's
 * result or its exception into the one function suite, so that function tells them apart by
 * checking for an Exception. LiaisonCamera runs once the camera provider future completes and
 * binds a preview and a photo capture to ActiviteScanner, then records them on the activity or
 * posts the error.
 */
package rappels

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.brivaro.id.ActiviteScanner
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture

/** A task's listeners handing its result (23) or its failure (24) on to [suite]. */
class EcouteursTache(private val suite: (Any?) -> Unit, @Suppress("unused") private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    override fun onSuccess(resultat: Any?) = suite(resultat)
    override fun onFailure(e: Exception) = suite(e)
}

/** Once the camera provider is ready: the preview and the photo capture bound to the scanner's life. */
class LiaisonCamera(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val activite: ActiviteScanner,
    private val selecteur: CameraSelector,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        try {
            // The future is already complete here, so get() returns at once; a failed future
            // throws, and the catch below posts that error.
            val fournisseur = future.get()
            val apercu = Preview.Builder().build().also { it.surfaceProvider = activite.preview.surfaceProvider }
            val capture = ImageCapture.Builder().build()
            // Unbinding first makes a repeated run replace the earlier use cases instead of adding
            // to them.
            fournisseur.unbindAll()
            activite.camera = fournisseur.bindToLifecycle(activite, selecteur, apercu, capture)
            activite.cameraBinding = capture
            // ready is set last, so it is true only once camera and capture are both stored.
            activite.ready = true
        } catch (e: Exception) {
            activite.postError(e)
        }
    }
}
