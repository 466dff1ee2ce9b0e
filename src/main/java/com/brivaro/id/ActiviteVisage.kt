package com.brivaro.id

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dispatch.CameraFrame
import app.ui.actions.MultiLambda
import app.ui.composables.ThemedSurface
import app.ui.screens.CaptureStore
import app.ui.screens.FaceFrameAnalyzer
import app.ui.screens.FocusMeteringCoroutine
import app.ui.screens.Simulateur
import app.ui.screens.ThemeSetup
import app.vision.FaceDetector
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

/**
 * Face capture for the check of [constatId]: each camera frame's faces are framed by
 * [FaceFrameAnalyzer], whose instruction ([consigne]) is shown until the framing holds. The camera
 * is asked for ([cameraAllowed], as glue `challenge.ResultDispatcher` kind 11 answers it) and, once
 * allowed, [startCapture] binds it to [analyser] (glue `app.ui.actions.MultiLambda` 13) and starts
 * [process], which hands the holder's photo back to the check (`CaptureStore.photo`).
 */
class ActiviteVisage : AppCompatActivity() {
    var constatId: String? = null
    val detecteur = FaceDetector()

    /** The face's box in the last frame (left, top, width, height as fractions), or null. */
    var boiteVisage: FloatArray? = null
    var mesureVisage: Simulateur? = null
    var consigne by mutableStateOf<String?>(null)

    /** Frames in a row with no framing problem. */
    var imagesStables = 0

    /** The front camera's capture, its control and the face's point it meters (glue `DeferredAction` 16 binds them). */
    var imageCapture: ImageCapture? = null
    var cameraControl: CameraControl? = null
    var focusPoint: MeteringPoint? = null
    val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val cameraAllowed = mutableStateOf(false)

    /** The photo's taking ([process]), started once. */
    var prise: Job? = null

    /** The front camera's preview, once [startCapture] has bound it. */
    var apercu by mutableStateOf<PreviewView?>(null)

    val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { accordee ->
        cameraAllowed.value = accordee
        if (accordee) startCapture()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        constatId = intent.getStringExtra("constatId")
        setContent {
            ThemedSurface {
                Column {
                    Text(consigne ?: stringResource(R.string.visage_ne_bougez_plus), Modifier.padding(16.dp))
                    apercu?.let { vue -> AndroidView({ vue }) }
                }
            }
        }
        cameraAllowed.value = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (cameraAllowed.value) startCapture() else permission.launch(Manifest.permission.CAMERA)
    }

    /** Shows the preview and binds the front camera to it and to [analyser]. */
    fun startCapture() {
        val vue = apercu ?: PreviewView(this).also { apercu = it }
        MultiLambda(this, 13)(vue)
        if (prise == null) prise = lifecycleScope.launch { ActiviteVisage.process(this@ActiviteVisage) }
    }

    /**
     * The holder's photo (JPEG) once the framing has held for [IMAGES_STABLES] frames with the camera
     * bound: the face's point metered ([FocusMeteringCoroutine]), then one picture; null when
     * [DELAI] ms pass first or the capture fails (frame `app.ui.screens.VisageContinuation`).
     */
    suspend fun process(): ByteArray? {
        val debut = SystemClock.elapsedRealtime()
        while (imagesStables < IMAGES_STABLES || imageCapture == null) {
            if (SystemClock.elapsedRealtime() - debut > DELAI) return null
            delay(100)
        }
        val controle = cameraControl
        val point = focusPoint
        if (controle != null && point != null) runCatching { FocusMeteringCoroutine(this, controle, FocusMeteringAction.Builder(point)).focus() }
        val capture = imageCapture ?: return null
        return suspendCancellableCoroutine { suite ->
            capture.takePicture(analysisExecutor, object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    val plan = image.planes[0].buffer
                    val octets = ByteArray(plan.remaining()).also { plan.get(it) }
                    image.close()
                    suite.resume(octets)
                }

                override fun onError(exception: ImageCaptureException) = suite.resume(null)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    /** Frames one camera frame: its mean light, sharpness and share of burnt pixels go with its faces. */
    fun analyser(frame: CameraFrame) {
        val plan = frame.planes[0]
        val luma = ByteArray(plan.buffer.remaining()).also { plan.buffer.get(it) }.map { it.toInt() and 0xff }
        val luminosite = luma.average().toInt()
        val nettete = luma.zipWithNext { a, b -> abs(a - b) }.average()
        val saturation = luma.count { it >= 250 }.toFloat() / luma.size
        FaceFrameAnalyzer(frame, luminosite, this, nettete, saturation)(detecteur.process(frame))
        frame.close()
    }

    companion object {
        const val IMAGES_STABLES = 3
        const val DELAI = 30_000L

        /**
         * Hands [visage]'s photo ([process]) to the check that opened the page (`CaptureStore.photo`,
         * `RESULT_OK`), or closes it without one (frame `app.ui.screens.VisageContinuation2`).
         */
        @JvmStatic
        suspend fun process(visage: ActiviteVisage): Any {
            val photo = visage.process()
            CaptureStore.photo = photo
            visage.setResult(if (photo != null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            visage.finish()
            return Unit
        }
    }
}
