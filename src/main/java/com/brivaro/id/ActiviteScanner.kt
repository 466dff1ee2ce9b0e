/*
 * Captures an identity document with CameraX, reads its machine-readable lines with ML Kit text
 * recognition, and returns those lines and the face photos to the caller. onCreate wires the views
 * and the API client, then starts a startup coroutine. Camera access goes through
 * requestCameraAccess and bindCamera, and withCamera takes pictures through cameraBinding. Each
 * photo passes through processPhoto, which runs recognition on a cropped frame and hands a Verdict
 * to a decision callback. UI changes made from background callbacks are posted with runOnUiThread,
 * and the @Volatile fields are shared across threads.
 */
package com.brivaro.id

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.dispatch.CameraFrame
import androidx.lifecycle.lifecycleScope
import clics.ClicAction
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import fabriques.Fabrique
import issues.PropositionIssues
import kotlinx.coroutines.launch
import noyau.ActionsScanner
import app.ui.screens.ApiClient
import noyau.CapturePhoto
import noyau.ClicsDialogue
import noyau.ClicsScanner
import app.ui.screens.CredentialStore
import noyau.DemarrageScanner
import noyau.EtapeScan
import noyau.FormatDocument
import noyau.MargesInsets
import app.ui.screens.MrzFields
import noyau.RetoursScanner
import app.ui.screens.ScanAnalyzer
import app.ui.screens.ScanResult
import noyau.SessionScan
import noyau.TachesAvecValeur
import noyau.TachesScanner
import app.ui.screens.ThemeSetup
import noyau.Verdict
import outils.Outil
import rappels.EcouteursTache
import rappels.LiaisonCamera
import relecture.RelectureTexte
import stockage.Depot
import verdict.DecisionPhoto
import java.io.ByteArrayOutputStream
import java.util.EnumMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class ActiviteScanner : AppCompatActivity() {

    lateinit var boutonSuivant: Button
    lateinit var torche: Button
    var camera: Camera? = null
    var scanning = false

    /** Issues chargées mais pas encore montrées. */
    var pendingIssues: List<Any?>? = null
    lateinit var composeCadre: ComposeView
    lateinit var composePied: ComposeView
    /**
     * updateMrz compares new readings against this, so the UI is only updated when the parsed
     * fields actually change.
     */
    var lastResult: MrzFields? = null
    /**
     * withCamera fails at once with the camera-unavailable message while this is null, and
     * releaseCamera sets it back to null after unbinding.
     */
    var cameraBinding: ImageCapture? = null

    @Volatile
    var sessionState: SessionScan? = null

    @Volatile
    var texteCourant: String? = null

    @Volatile
    var ready = false
    var rotation = 0
    /**
     * issuesProposed and issuesShown are one-shot flags for proposeIssues, so each kind of offer
     * is posted at most once per activity instance.
     */
    var issuesProposed = false
    var issuesShown = false
    @JvmField var nfcPresent: Boolean? = null
    lateinit var client: ApiClient
    lateinit var depot: Depot
    var reference: String? = null
    /**
     * When true, showResult skips the button that sends the user to verify elsewhere.
     */
    var sansBande = false
    /**
     * returnResult sends these lines and refuses to finish while they are null and bandeRequise is
     * set; proposeIssues only shows pendingIssues while this is null.
     */
    @JvmField var lignesMrz: List<String>? = null

    /** Images analysées sans bande MRZ retenue ; au-delà de [seuilImages], des issues sont proposées. */
    var imageCount = 0
    var frameCount = 0
    @JvmField var frontBytes: ByteArray? = null
    @JvmField var backBytes: ByteArray? = null
    lateinit var preview: PreviewView
    lateinit var consigne: TextView
    lateinit var detail: TextView

    /** The MRZ lines read, one a line (glue `DeferredAction` 14). */
    lateinit var bande: TextView

    /** Whether the torch is on; a camera bound again (glue `DeferredAction` 15) turns it back to this. */
    var torcheActive = false
    lateinit var titre: TextView
    lateinit var bouton: Button

    /**
     * largeText makes getStringByMode pick its second resource id.
     */
    val largeText: Boolean by lazy(ActionsScanner(this, 0))
    val modeScan: Boolean by lazy(ActionsScanner(this, 1))
    val bandeRequise: Boolean by lazy(ActionsScanner(this, 2))
    /**
     * One recognizer is shared by every processPhoto call and is closed in onDestroy.
     */
    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /** The recognizer as the glue's frame reading (`LambdaDispatcher` 3) reads it. */
    val scanner: Lazy<com.google.mlkit.vision.text.TextRecognizer> = lazyOf(recognizer)
    val outil = Outil()
    /**
     * With a single thread, submitted tasks run one at a time in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val vueCadrage: VueCadrage by lazy(ActionsScanner(this, 6))
    val vueVisage: VueVisage by lazy(ActionsScanner(this, 9))
    val vueTraitement: VueTraitement by lazy(ActionsScanner(this, 11))
    /**
     * EnumMap iterates in the declaration order of Verdict, not in insertion order.
     */
    @JvmField val resultsByType = EnumMap<Verdict, Any>(Verdict::class.java)
    /** The photo whose text is being read ([processPhoto]), shown by the reading's check and recap views. */
    @JvmField val imageLue = mutableStateOf<ByteArray?>(null)
    /** The photos kept by side, under the name the document store uses. */
    val faceImages get() = resultsByType
    val stateErreurAndroid = mutableStateOf<Throwable?>(null)
    val stateQuitterAndroid = mutableStateOf<Boolean?>(null)
    /**
     * compressPhoto reads this to choose between document and gesture size and quality, and
     * showResult moves it to FINI.
     */
    var cote: EtapeScan = EtapeScan.RECTO
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        RetoursScanner(this, 0),
    )
    val reglages by lazy(Fabrique(13))
    val seuilBande = 40
    val seuilImages = 60
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RetoursScanner(this, 1),
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        setContentView(R.layout.activite_scanner)
        preview = findViewById(R.id.apercu)!!
        torche = findViewById(R.id.bouton_torche)!!
        torche.setOnClickListener(ClicsScanner(this, 0))
        consigne = findViewById(R.id.consigne)!!
        detail = findViewById(R.id.detail_capture)!!
        bande = findViewById(R.id.bande)!!
        titre = findViewById(R.id.titre)!!
        bouton = findViewById(R.id.bouton_action)!!
        boutonSuivant = findViewById(R.id.bouton_suivant)!!
        composeCadre = findViewById(R.id.cadrage)!!
        composePied = findViewById(R.id.bandeau_haut)!!
        // Converts 16 dp to pixels; at a density of 2.75 this gives 44 px.
        val marge = (16 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.journal_mrz)!!, MargesInsets(marge))

        // The token extra may be absent, and then null is passed to ApiClient unchanged.
        client = ApiClient(getString(R.string.api_base_url), intent.getStringExtra("jeton_demande"))
        depot = CredentialStore.ouvrir(this)
        consigne.text = getString(R.string.consigne_scanner)
        // The startup coroutine runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = DemarrageScanner(this, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets already queued tasks finish but rejects new ones.
        executor.shutdown()
        recognizer.close()
    }

    /**
     * Clearing the listener stops a hidden button from keeping a reference to its last action.
     */
    fun hideButton() {
        bouton.setOnClickListener(null)
        bouton.visibility = View.GONE
    }

    /**
     * The provider arrives asynchronously, and the listener runs on the main executor because
     * CameraX binding must happen on the main thread.
     */
    fun bindCamera(cameraSelector: CameraSelector) {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(LiaisonCamera(future, this, cameraSelector, 15), ContextCompat.getMainExecutor(this))
    }

    /**
     * May be called from any thread; the error is handed to the UI thread.
     */
    fun postError(e: Throwable) {
        runOnUiThread(TachesAvecValeur(4, this, e))
    }

    /**
     * The UI task is posted first, then the camera is unbound synchronously, because get() blocks
     * until the provider is ready. A failure is only logged and leaves cameraBinding unchanged.
     */
    fun releaseCamera() {
        runOnUiThread(TachesScanner(this, 11))
        runCatching {
            ProcessCameraProvider.getInstance(this).get().unbindAll()
            cameraBinding = null
            Log.i("brivaro-puce", "camera liberee avant l ecoute NFC")
        }.exceptionOrNull()?.let { e ->
            Log.w("brivaro-puce", "camera NON liberee : ${e.message}")
        }
    }

    /**
     * Lines that do not parse produce null and are ignored. Repeated frames with equal fields post
     * no UI task.
     */
    fun updateMrz(list: List<String>) {
        ScanAnalyzer.lireChamps(list)?.let { fields ->
            if (fields != lastResult) {
                lastResult = fields
                runOnUiThread(TachesAvecValeur(3, this, fields))
            }
        }
    }

    /**
     * Returns i2 when largeText is set and i1 otherwise.
     */
    fun getStringByMode(i1: Int, i2: Int): String =
        getString(if (largeText) i2 else i1)

    fun setButtonRes(i1: Int, a: () -> Unit) {
        showButton(getString(i1), a)
    }

    /**
     * Each call replaces the previous listener, so only the most recent action runs.
     */
    fun showButton(s: String, a: () -> Unit) {
        bouton.apply {
            text = s
            setOnClickListener(ClicAction(1, a))
            visibility = View.VISIBLE
        }
    }

    /**
     * One AtomicBoolean is shared with CapturePhoto, so the callback runs exactly once, whether
     * the camera is missing, takePicture throws, or the capture completes.
     */
    fun withCamera(function: (Result<Any?>) -> Unit) {
        val ab = AtomicBoolean(false)
        val z = cameraBinding
        if (z == null) {
            invokeOnce(ab, function, Result.failure(IllegalStateException(getString(R.string.erreur_camera_indispo))))
            return
        }
        try {
            z.takePicture(ContextCompat.getMainExecutor(this), CapturePhoto(this, ab, function))
        } catch (e: Exception) {
            invokeOnce(ab, function, Result.failure(e))
        }
    }

    /**
     * Reads one live frame's text (its luminance as NV21, neutral chroma; glue `DeferredAction` 15 binds
     * it on the front side and the gestures): an MRZ found goes to [updateMrz], a frame without one
     * counts towards [seuilImages] ([proposeIssues]).
     */
    fun analyser(frame: CameraFrame) {
        frameCount++
        recognizer.process(frame.imageNv21())
            .addOnSuccessListener { texte ->
                val lignes = ScanAnalyzer.lignesMrz(texte.text)
                if (lignes != null) updateMrz(lignes) else { imageCount++; proposeIssues() }
            }
            .addOnCompleteListener { frame.close() }
    }

    /**
     * Nothing happens below seuilImages, so at 59 images it returns. At 60, if issues are pending
     * and no lines are held, the list is shown once. Otherwise the NFC-aware proposal is posted
     * once.
     */
    fun proposeIssues() {
        if (imageCount < seuilImages) return
        val list = pendingIssues
        if (list != null && lignesMrz == null) {
            if (issuesShown) return
            issuesShown = true
            runOnUiThread(TachesAvecValeur(2, this, list))
            return
        }
        if (issuesProposed) return
        issuesProposed = true
        val hasSystemFeature = packageManager.hasSystemFeature("android.hardware.nfc")
        runOnUiThread(PropositionIssues(hasSystemFeature, this))
        Log.i("brivaro-mrz", "issues proposees apres $imageCount images sans bande retenue (nfc=$hasSystemFeature)")
    }

    /**
     * An undecodable photo yields INDECIS at once. Otherwise recognition runs on the document
     * crop, and on success the full image is passed on to the decision p; a failure goes straight
     * to p.
     */
    fun processPhoto(bs: ByteArray, u1: Verdict, a: () -> Unit) {
        imageLue.value = bs
        val p = DecisionPhoto(u1, this, bs, a, 16)
        val bitmap = try {
            BitmapFactory.decodeByteArray(bs, 0, bs.size)
        } catch (e: Throwable) {
            Log.w("brivaro-id", "photo indecodable : ${e.message}")
            null
        }
        if (bitmap == null) {
            Log.w("brivaro-id", "photo indecodable \u2014 ${bs.size} octets")
            p.invoke(Verdict.INDECIS)
            return
        }
        // La lecture se fait sur le cadre du document, l'image entière est gardée pour la suite.
        val mrzBitmap = try {
            // The crop is used only when a non-empty rectangle comes back; otherwise the whole
            // bitmap is read.
            val q = ScanAnalyzer.cadreDocument(bitmap.width, bitmap.height, false, FormatDocument.ID1)
            if (q != null && q.largeur() > 0 && q.hauteur() > 0)
                Bitmap.createBitmap(bitmap, q.gauche, q.haut, q.largeur(), q.hauteur())
            else bitmap
        } catch (e: Throwable) {
            Log.w("brivaro-id", "rognage de relecture impossible : ${e.message}")
            bitmap
        }

        // Both images are built with rotation 0, so they are treated as already upright.
        val data = InputImage.fromBitmap(bitmap, 0)
        val q = InputImage.fromBitmap(mrzBitmap, 0)

        // Recognition is asynchronous; the listeners attached afterwards still fire if the task
        // has already completed.
        val n = recognizer.process(q)
        n.addOnSuccessListener(EcouteursTache(RelectureTexte(this, data, p, 3), 23))
        n.addOnFailureListener(EcouteursTache(p, 24))
    }

    /**
     * Without lines, a required band stops the return and a UI task is posted instead; with no
     * band required, an empty list is sent.
     */
    fun returnResult() {
        val k = lignesMrz
        if (k == null && bandeRequise) {
            runOnUiThread(TachesScanner(this, 15))
            return
        }
        // The photos are passed through CredentialStore's static fields rather than through the
        // Intent.
        CredentialStore.dernierResultat = null
        CredentialStore.recto = frontBytes
        CredentialStore.verso = backBytes
        val intent = Intent().putStringArrayListExtra("lignes_mrz", ArrayList(k ?: emptyList()))
        runOnUiThread(TachesAvecValeur(5, this, intent))
    }

    /**
     * For a valid result, the detail shows the names and then each date that is present;
     * listOfNotNull drops null first names, so only the surname remains. An invalid result lists
     * its reasons as bullets. The mention is always appended after a blank line.
     */
    fun showResult(r4: ScanResult) {
        runOnUiThread(TachesScanner(this, 12))
        cote = EtapeScan.FINI
        consigne.text = getString(
            if (r4.valide) R.string.identite_signee
            else R.string.identite_document_non_confirme,
        )
        detail.text = buildString {
            if (r4.valide) {
                append(listOfNotNull(r4.prenoms, r4.nom).joinToString(" ")).append('\n')
                r4.dateNaissance?.let { append(getString(R.string.identite_naissance, it)).append('\n') }
                r4.dateValidite?.let { append(getString(R.string.identite_validite, it)).append('\n') }
                r4.dateEmission?.let { append(getString(R.string.identite_emission, it)).append('\n') }
            } else for (s in r4.motifs) append("· ").append(s).append('\n')
            append('\n').append(r4.mention)
        }
        // The go-verify button appears only for a valid result that has a band and no
        // authenticated client; every other case gets the plain verify button.
        if (r4.valide && !sansBande && !client.estAuthentifie()) {
            showButton(
                getStringByMode(R.string.identite_bouton_aller_verifier, R.string.identite_bouton_aller_verifier_large),
                ActionsScanner(this, 4),
            )
            return
        }
        setButtonRes(R.string.identite_bouton_verifier, ActionsScanner(this, 5))
    }

    /** True when the lines read pass the document's checks ([ScanAnalyzer.verifier]). */
    fun lectureValide(): Boolean = ScanAnalyzer.verifier(this, lignesMrz)?.valide == true

    /** Redimensionne sans agrandir, après rotation, puis recompresse en JPEG. */
    fun compressPhoto(bs: ByteArray, i1: Int): ByteArray =
        BitmapFactory.decodeByteArray(bs, 0, bs.size)?.let { bitmap ->
            val draw = if (i1 != 0) {
                // With filtering on, a 90-degree rotation swaps the bitmap's width and height.
                val matrix = Matrix().apply { postRotate(i1.toFloat()) }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else bitmap
            // les faces du document gardent une taille et une qualité plus hautes que les gestes
            val document = cote == EtapeScan.RECTO
                    || cote == EtapeScan.VERSO || cote == EtapeScan.FACE_NUE
            // If the bytes fail to decode, the original bytes are returned unchanged.
            val plafond = if (document) 3_200 else 1_600
            val q = if (document) 92 else 86
            // A 4000x3000 document page scales by 0.8 to 3200x2400, while a gesture photo scales
            // by 0.4 to 1600x1200. Sizes are truncated by toInt.
            val plus = maxOf(draw.width, draw.height)
            val scaled = if (plus > plafond) {
                val facteur = plafond.toFloat() / plus
                Bitmap.createScaledBitmap(draw, (draw.width * facteur).toInt(), (draw.height * facteur).toInt(), true)
            } else draw
            Log.i("brivaro-id", "prise ${scaled.width}x${scaled.height} q$q (${if (document) "document" else "geste"})")
            ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, q, it) }.toByteArray()
        } ?: bs

    fun requestCameraAccess() {
        // A refused permission with a rationale shows a retry dialog; otherwise the system request is launched.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            bindCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        } else if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            AlertDialog.Builder(this)
                .setTitle(getStringByMode(R.string.identite_camera_autoriser, R.string.identite_camera_autoriser_large))
                .setMessage(getStringByMode(R.string.identite_camera_source, R.string.identite_camera_source_large))
                .setPositiveButton(R.string.identite_camera_reessayer, ClicsDialogue(this, 1))
                .setNegativeButton(R.string.item_annuler, null)
                .show()
        } else {
            permissionLauncher.launch("android.permission.CAMERA")
        }
    }

    companion object {
        @JvmStatic
        fun invokeOnce(ab: AtomicBoolean, function: (Result<Any?>) -> Unit, resultat: Result<Any?>) {
            if (ab.compareAndSet(false, true)) function(resultat)
        }
    }
}
