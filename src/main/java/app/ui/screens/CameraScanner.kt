package app.ui.screens

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.callbacks.PermissionResultCallback
import app.camera.StartCameraAction
import app.permissions.CameraPermission
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.brivaro.id.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Lecture de QR codes par la caméra : permission, analyse ML Kit et libération des ressources.
internal class CameraScanner(
    val activite: AppCompatActivity,
    val apercu: PreviewView,
) {
    val permission: CameraPermission = CameraPermission()

    /**
     * Initializers run in declaration order, so permission exists here while executor and scanner
     * do not yet.
     */
    init {
        permission.activity = activite
        // The key carries the permission's identity hash so each scanner gets its own registry
        // entry; release() unregisters it.
        permission.launcher =
            activite.activityResultRegistry.register(
                "camera-" + System.identityHashCode(permission),
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(permission, 12),
            )
    }

    /**
     * One thread means frames are analysed one at a time; release() shuts it down.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val scanner: BarcodeScanner = BarcodeScanning.getClient()

    // Repasse à false au premier code lu, pour ne le transmettre qu'une fois.
    @Volatile
    var scanning = true

    /** Set by a screen that could not use the code read: the next code read is handed over again. */
    var scanAgain: Boolean
        get() = scanning
        set(value) { scanning = value }

    /** Ends the reading once its code is used: no code is handed over any more, the camera is released. */
    fun stop() {
        scanning = false
        release()
    }

    fun startScanning(onUnavailable: (String) -> Unit, onCode: (String) -> Unit) {

        val onGranted = StartCameraAction(this, onUnavailable, onCode, 8)
        val onDenied = { phrase: String ->
            apercu.visibility = PreviewView.GONE
            onUnavailable(phrase)
        }
        // Both callbacks are stored before any branch runs, so the permission result and the
        // dialog listeners find them.
        permission.onGranted = onGranted
        permission.onDenied = onDenied
        val context: Activity = permission.activity
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
            onGranted()
        } else if (context.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            // The system request is deferred to the user's choice here; refusing goes through
            // onDenied, which hides the preview.
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.camera_permission_titre)
                .setMessage(R.string.camera_permission_message)
                .setPositiveButton(R.string.camera_permission_autoriser, RationaleAcceptListener(permission, 0))
                .setNegativeButton(R.string.camera_permission_refuser, RationaleRefuseListener(2, onDenied, permission))
                .show()
        } else {
            permission.launcher.launch("android.permission.CAMERA", null)
        }
    }

    fun release() {

        // Each step is wrapped so a failed unregister or unbind does not stop the executor from
        // being shut down.
        runCatching { permission.launcher.unregister() }
        apercu.visibility = PreviewView.GONE
        runCatching { ProcessCameraProvider.getInstance(activite).get().unbindAll() }
        // Already queued analysis may finish, but no new tasks are accepted.
        executor.shutdown()
        runCatching { scanner.close() }
    }
}
