package com.brivaro.id

import android.Manifest
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.ContextCompat
import app.dispatch.CameraFrame
import app.dispatch.DeferredAction
import app.nfc.ChipReader
import app.nfc.ChipReading
import app.nfc.Document
import app.ui.screens.ApiClient
import app.ui.screens.CredentialStore
import app.ui.screens.DefiPuce
import app.ui.composables.PieceType
import app.ui.composables.ThemedSurface
import app.ui.screens.ModifierProvider
import app.ui.screens.MrzFields
import app.ui.screens.ScanAnalyzer
import app.ui.screens.ScanResult
import app.ui.screens.ThemeSetup
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import identite.CaptureWidget
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Captures an identity document live: the piece's kind is chosen on the page, then each
 * frame of the back camera ([analyser]) is read by text recognition until an MRZ is found in it;
 * its fields ([mrzState]) and its checks ([verification], [ScanAnalyzer.verifier]) are shown. Its
 * page is [CaptureWidget], as glue `app.feature.ads.ComposeContentLambda` kind 17 draws it. While the
 * page is shown, the NFC reader hands the piece's chip to [onTag] (glue `app.payment.ReferenceRouter` 4/5).
 */
class ActiviteCapture : AppCompatActivity() {
    /** The fields of the MRZ read, null until one is. */
    val mrzState = mutableStateOf<MrzFields?>(null)

    /** What the MRZ's check digits and expiry date say, once it is read. */
    val verification = mutableStateOf<ScanResult?>(null)
    val cameraAllowed = mutableStateOf(false)

    /** The band format of the piece chosen (glue `LambdaDispatcher` 2 sets it with the piece). */
    var captureMode = ModifierProvider.ID1
    val error = mutableStateOf<String?>(null)

    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** The NFC reader that reads the piece's chip (`CaptureTaskCoroutine`). */
    val reader = ChipReader()

    /** The service's challenge the chip signs (glue `DeferredAction` 10 fetches it once), and what the chip gave. */
    var challenge: DefiPuce? = null
    val chipData = mutableStateOf<ChipReading?>(null)
    val document = mutableStateOf<Document?>(null)
    val portrait = mutableStateOf<ImageBitmap?>(null)
    private val client by lazy { ApiClient(getString(R.string.api_base_url), intent.getStringExtra("jeton_demande")) }

    fun chipClient(): ApiClient = client

    val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { cameraAllowed.value = it }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        cameraAllowed.value = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        setContent {
            val piece = remember { mutableStateOf(PieceType.CARTE) }
            val champ = remember { mutableStateOf<Any?>(null) }
            ThemedSurface(content = rememberComposableLambda(-608673079, true, CaptureWidget(this, piece, champ, mrzState.value)))
        }
        if (!cameraAllowed.value) permission.launch(Manifest.permission.CAMERA)
    }

    override fun onResume() {
        super.onResume()
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(this, { tag -> onTag(this, tag) },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
    }

    override fun onPause() {
        super.onPause()
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
        recognizer.close()
    }

    fun showError(message: String?) {
        error.value = message
    }

    /** Binds the back camera: its preview on [apercu], each frame to [analyser]. */
    fun lierCamera(apercu: PreviewView) {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                val fournisseur = future.get()
                val preview = Preview.Builder().build().also { it.surfaceProvider = apercu.surfaceProvider }
                val analyse = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                analyse.setAnalyzer(analysisExecutor, ::analyser)
                fournisseur.unbindAll()
                fournisseur.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analyse)
            } catch (e: Exception) {
                showError(getString(R.string.erreur_camera_indispo))
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /** Reads one frame's luminance (as NV21, neutral chroma); a frame once an MRZ is held is let go. */
    fun analyser(frame: CameraFrame) {
        if (mrzState.value != null) return frame.close()
        recognizer.process(frame.imageNv21())
            .addOnSuccessListener { texte -> lire(texte.text) }
            .addOnCompleteListener { frame.close() }
    }

    /** The MRZ found in a frame's text, its fields and its checks; a text without one changes nothing. */
    fun lire(texte: String) {
        if (mrzState.value != null) return
        val lignes = ScanAnalyzer.lignesMrz(texte) ?: return
        verification.value = ScanAnalyzer.verifier(this, lignes)
        mrzState.value = ScanAnalyzer.lireChamps(lignes)
        // Kept with my scanned documents' lines (`lignes_mrz`), the last read first, for the chip's key (« Code oublié »).
        val documents = (listOf(lignes) + CredentialStore.readMrzLines(this)).distinct().map { org.json.JSONArray(it) }
        getSharedPreferences("brivaro-id-local", MODE_PRIVATE).edit().putString("lignes_mrz", org.json.JSONArray(documents).toString()).apply()
    }

    companion object {
        /**
         * A chip put to the device: it opens with the BAC key seed of the MRZ read on the page
         * (ICAO 9303-11: number, birth and expiry dates, each with its check digit), and is read off
         * the main thread (glue `DeferredAction` 10, then 11 on the page); with no MRZ read yet, no key.
         */
        @JvmStatic
        fun onTag(activity: ActiviteCapture, tag: Tag) {
            val champs = activity.mrzState.value
            if (champs == null) {
                activity.runOnUiThread { activity.showError(activity.getString(R.string.puce_sans_cle)) }
                return
            }
            fun avecControle(s: String) = s + ScanAnalyzer.chiffreControle(s)
            val info = avecControle(champs.numeroDocument.padEnd(9, '<')) + avecControle(champs.naissanceBrute) + avecControle(champs.expirationBrute)
            val cles = arrayListOf(MessageDigest.getInstance("SHA-1").digest(info.toByteArray(Charsets.US_ASCII)).copyOf(16))
            Thread(DeferredAction(activity, tag, cles, 10), "lecteur-puce").start()
        }

        /** Lets the piece be read again from the next frame. */
        @JvmStatic
        fun reinitialiser(activity: ActiviteCapture) {
            activity.mrzState.value = null
            activity.verification.value = null
            activity.error.value = null
        }
    }
}
