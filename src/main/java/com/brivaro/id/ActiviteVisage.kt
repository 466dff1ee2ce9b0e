package com.brivaro.id

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCapture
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
import app.dispatch.CameraFrame
import app.ui.actions.MultiLambda
import app.ui.composables.ThemedSurface
import app.ui.screens.FaceFrameAnalyzer
import app.ui.screens.Simulateur
import app.ui.screens.ThemeSetup
import app.vision.FaceDetector
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * Face capture for the check of [constatId]: each camera frame's faces are framed by
 * [FaceFrameAnalyzer], whose instruction ([consigne]) is shown until the framing holds. The camera
 * is asked for ([cameraAllowed], as glue `challenge.ResultDispatcher` kind 11 answers it) and, once
 * allowed, [startCapture] binds it to [analyser] (glue `app.ui.actions.MultiLambda` 13).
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
}
