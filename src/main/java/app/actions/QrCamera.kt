/*
 * Shows a live camera preview that reads barcodes, first asking for the camera permission if it is
 * missing. Nothing is composed until the permission is held; then the preview view, analysis
 * thread, flag and reader are remembered, and a CameraBinder binds them once the camera provider
 * is ready. Leaving composition unbinds the camera and shuts down the thread; a denied permission
 * or a failed bind calls onRefus.
 */
package app.actions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** The reader in the form the assistant's code card calls: [onRead] gets each code read, [onCancel] a refused camera. */
@Composable
fun QrCamera(onRead: (String) -> Any?, onCancel: () -> Unit, modifier: Modifier = Modifier) =
    LecteurQrCamera({ onRead(it) }, onCancel, modifier)

@Composable
fun LecteurQrCamera(
    onCode: (String) -> Unit,
    onRefus: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read once when the composable enters composition; after that it becomes true only through
    // the permission result.
    val hasCam = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED
        )
    }
    val asked = remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(
        contract = RequestPermission(),
        onResult = { granted ->
            if (granted) {
                hasCam.value = true
            } else {
                onRefus()
            }
        }
    )

    LaunchedEffect(Unit) {
        if (!hasCam.value && !asked.value) {
            asked.value = true
            launcher.launch("android.permission.CAMERA")
        }
    }

    if (!hasCam.value) {
        // Returning here shows nothing; once a grant sets hasCam, recomposition continues past
        // this point.
        return
    }

    val previewView = remember { PreviewView(context, null) }
    val executor = remember { Executors.newSingleThreadExecutor() }
    // True means a code is still awaited; CameraCallbacks sets it false after the first delivery
    // and nothing sets it back, so one code is read per composition.
    val scanned = remember { AtomicBoolean(true) }

    val barcodeScanner = remember {
        MultiFormatReader().apply {
            setHints(
                mapOf(
                    DecodeHintType.TRY_HARDER to true
                )
            )
        }
    }

    // The callbacks given to CameraBinder are those of the composition that started this effect; a
    // later onCode or onRefus reaches it only if lifecycleOwner changes and the effect restarts.
    DisposableEffect(lifecycleOwner) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            CameraBinder(
                cameraProviderFuture = cameraProviderFuture,
                executor = executor,
                previewView = previewView,
                scanned = scanned,
                barcodeScanner = barcodeScanner,
                onCode = onCode,
                lifecycleOwner = lifecycleOwner,
                onRefuse = onRefus
            ),
            ContextCompat.getMainExecutor(context)
        )
        // The use cases are unbound and the analysis thread released when the scanner leaves composition.
        onDispose {
            // Unbinding waits on the same future, so it also works if the scanner leaves before
            // the provider is ready; a failed future leaves nothing to unbind.
            cameraProviderFuture.addListener(
                { runCatching { cameraProviderFuture.get() }.getOrNull()?.unbindAll() },
                ContextCompat.getMainExecutor(context)
            )
            executor.shutdown()
        }
    }

    AndroidView(
        factory = { previewView },
        modifier = modifier
    )
}
