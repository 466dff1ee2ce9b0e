/*
 * Runs one of several deferred jobs chosen by an integer kind, reading the three untyped
 * constructor arguments as different types for each kind. Kind 10 reads an NFC chip on the calling
 * thread, parses the document and decodes its portrait, then posts a new instance of kind 11 to
 * the UI thread. Kind 11 then publishes the result or an error on the capture activity. Kind 13
 * updates a list of chip entries and re-renders it, and kind 14 resets the scanner's framing view
 * and labels. Kinds 12, 15 and 16 wait on a camera provider future and rebind preview, capture and
 * analysis use cases to an activity's lifecycle.
 */
package app.dispatch

import android.nfc.Tag
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.OnImageCapturedCallback as CaptureCallback
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.nfc.ChipReader
import app.nfc.Document
import app.nfc.DocumentParser
import app.nfc.ReadError
import app.nfc.ReadFailure
import app.nfc.ReadOutcome as ReadResult
import app.nfc.ReadSuccess
import app.ui.screens.EtatCadrage as FrameState
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActivitePuce
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.ActiviteVisage
import com.brivaro.id.R
import com.google.common.util.concurrent.ListenableFuture
import noyau.EtapeScan as ScanMode
import screens.ChipEntry
import app.ui.actions.MultiLambda
import screen.ChipScreenState
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** Exécute l'une des actions différées, choisie par [kind]. */
class DeferredAction(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {
    /**
     * A kind not listed in the when matches no branch, so run does nothing for it.
     */
    override fun run() {
        // Each kind fixes the runtime types of target, firstArg and secondArg, and a mismatch
        // throws ClassCastException.
        when (kind) {
            // Kind 0 only starts an asynchronous capture; the image or error arrives later through
            // the callback, on the given executor.
            0 -> (target as ImageCapture).takePicture(firstArg as Executor, secondArg as CaptureCallback)
            10 -> { // Lecture de la puce hors du fil principal
                // Everything in this branch runs on the calling thread, including the blocking
                // chip I/O; each UI update is handed to kind 11.
                val activity = target as ActiviteCapture
                val lecteur = activity.chipClient()
                // The challenge is cached on the activity and requested only when absent. A failed
                // request logs a warning and leaves it null, so the read goes ahead with a null
                // nonce and a later run asks again.
                activity.challenge = activity.challenge ?: runCatching { lecteur.requestChallenge() }
                    .onFailure { Log.w("exemple-puce", "defi indisponible : ${it.message}") }
                    .getOrNull()
                val defi = activity.challenge
                // firstArg is the discovered tag and secondArg a list of byte arrays passed
                // straight to the reader; the empty lambda drops the progress callbacks.
                @Suppress("UNCHECKED_CAST")
                val resultat = ChipReader.read(firstArg as Tag, secondArg as ArrayList<ByteArray>, defi?.nonce) { } // the capture page shows no step of the reading
                // Parsing and decoding happen here, off the UI thread, and only for a ReadSuccess;
                // for any other outcome identite stays null.
                val identite = (resultat as? ReadSuccess)?.let {
                    val document = DocumentParser.parse(it.reading.rawData)
                    // The portrait can fail to decode, giving a pair of the parsed document and a
                    // null bitmap.
                    val portrait = ReadResult.decodeBitmap(document.portrait)?.asImageBitmap()
                    document to portrait
                }
                // The arguments are repacked for kind 11: the outcome becomes target, the activity
                // firstArg and the pair secondArg.
                activity.runOnUiThread(DeferredAction(resultat, activity, identite, 11))
            }
            11 -> { // Affichage du résultat de lecture
                // This branch writes observable activity state, which is why it is posted with
                // runOnUiThread.
                val resultat = target as ReadResult
                val activity = firstArg as ActiviteCapture
                when (resultat) {
                    is ReadSuccess -> {
                        activity.chipData.value = resultat.reading
                        // A successful read clears any error left over from an earlier attempt.
                        activity.showError(null)
                        @Suppress("UNCHECKED_CAST")
                        val identite = secondArg as Pair<Document?, ImageBitmap?>?
                        activity.document.value = identite?.first
                        activity.portrait.value = identite?.second
                        // The log records only whether a name exists, the portrait size in bytes
                        // (0 when absent) and whether decoding succeeded, never the values
                        // themselves.
                        val nom = identite?.first?.champs?.nom
                        val octets = identite?.first?.portrait?.size ?: 0
                        val decode = activity.portrait.value != null
                        Log.i(
                            "exemple-puce",
                            "puce analysee — nom=${nom != null} portrait=${octets}o decode=$decode",
                        )
                    }
                    is ReadFailure -> activity.showError(resultat.message)
                    is ReadError -> activity.showError(activity.getString(R.string.id_puce_reseau, resultat.detail))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as ListenableFuture<ProcessCameraProvider>
                // get() blocks the running thread until the provider future completes and rethrows
                // its failure.
                val camera = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider((secondArg as PreviewView).surfaceProvider)
                val constructionAnalyse = ImageAnalysis.Builder()
                // Keeping only the latest frame drops frames while the analyzer is busy, so images
                // never queue up behind it.
                constructionAnalyse.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                val analyse = constructionAnalyse.build()
                val activityMrz = firstArg as ActiviteCapture
                analyse.setAnalyzer(activityMrz.analysisExecutor, activityMrz::analyser)
                // unbindAll removes every use case bound through this provider, so only this
                // preview and analysis pair stays attached, on the back camera.
                camera.unbindAll()
                camera.bindToLifecycle(activityMrz, CameraSelector.DEFAULT_BACK_CAMERA, preview, analyse)
            }
            13 -> {
                val entree = firstArg as ChipEntry
                @Suppress("UNCHECKED_CAST")
                val entrees = target as ArrayList<ChipEntry>
                // Entries matched by the predicate built from entree are removed first, and then
                // entree is appended, so the new entry always ends up last.
                entrees.removeAll(MultiLambda(entree, 10) as (ChipEntry) -> Boolean)
                // The screen receives a toList snapshot, so later edits to entrees do not alter a
                // state that has already been rendered.
                entrees.add(entree)
                (secondArg as ActivitePuce).render(ChipScreenState(entrees.toList()))
            }
            14 -> {
                val activity = target as ActiviteScanner
                val cadrage = activity.vueCadrage
                // Progress restarts at 0 of 3. The firstArg items are joined with commas inside
                // the detail string, and the secondArg items are shown one per line.
                cadrage.setEtat(FrameState.CHERCHE)
                cadrage.progression = 0 to 3
                activity.detail.text =
                    activity.getString(R.string.id_passeport_lecture, (firstArg as List<*>).joinToString(", "))
                activity.bande.text = (secondArg as List<*>).joinToString("\n")
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as ListenableFuture<ProcessCameraProvider>
                val camera = future.get()
                val preview = Preview.Builder().build()
                val activityScanner = firstArg as ActiviteScanner
                val apercu = activityScanner.preview
                preview.setSurfaceProvider(apercu.surfaceProvider)
                val cote = activityScanner.cote
                // Recto, verso et face nue captent en haute résolution.
                val hauteResolution = cote == ScanMode.RECTO || cote == ScanMode.VERSO ||
                    cote == ScanMode.FACE_NUE
                // The target keeps a 3:4 ratio: a height of 3200 gives 2400×3200 and 1600 gives
                // 1200×1600. The fallback picks the closest larger size, or else the closest
                // smaller one.
                val hauteur = if (hauteResolution) 3200 else 1600
                val construction = ImageCapture.Builder()
                construction.setCaptureMode(if (hauteResolution) 0 else 1)
                construction.setResolutionSelector(
                    ResolutionSelector.Builder().setResolutionStrategy(ResolutionStrategy(Size(hauteur * 3 / 4, hauteur), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)).build(),
                )
                val capture = construction.build()
                // The capture use case is stored on the activity, which then holds the
                // ImageCapture it takes pictures with.
                activityScanner.cameraBinding = capture
                val constructionAnalyse = ImageAnalysis.Builder()
                constructionAnalyse.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                val analyse = constructionAnalyse.build()
                analyse.setAnalyzer(activityScanner.executor, activityScanner::analyser)
                camera.unbindAll()
                val coteLiaison = activityScanner.cote
                val selecteur = secondArg as CameraSelector
                // L'analyseur n'est lié qu'au recto et aux gestes.
                val session = if (coteLiaison != ScanMode.RECTO && coteLiaison != ScanMode.GESTES) {
                    // For every side other than RECTO and GESTES the analysis use case is built
                    // but never bound, so its analyzer receives no frames.
                    camera.bindToLifecycle(activityScanner, selecteur, preview, capture)
                } else {
                    camera.bindToLifecycle(activityScanner, selecteur, preview, capture, analyse)
                }
                // The returned Camera is stored on the activity and also drives the torch and
                // focus steps below.
                activityScanner.camera = session
                val coteTorche = activityScanner.cote
                val adaptateur = session
                // La torche n'est proposée qu'en haute résolution et si l'appareil a un flash.
                val torcheDisponible = (coteTorche == ScanMode.RECTO || coteTorche == ScanMode.VERSO ||
                    coteTorche == ScanMode.FACE_NUE) && adaptateur.cameraInfo.hasFlashUnit()
                activityScanner.torche.visibility = if (torcheDisponible) View.VISIBLE else View.GONE
                // With no torch offered, a torch left on for an earlier side is switched off and
                // the flag cleared. runCatching swallows an enableTorch failure, so the flag still
                // resets.
                if (!torcheDisponible) {
                    if (activityScanner.torcheActive) {
                        runCatching { adaptateur.cameraControl.enableTorch(false) }
                        activityScanner.torcheActive = false
                    }
                } else {
                    // Otherwise the hardware follows the stored flag, and the button label is
                    // chosen from the same flag.
                    runCatching { adaptateur.cameraControl.enableTorch(activityScanner.torcheActive) }
                    activityScanner.torche.text =
                        activityScanner.getString(if (activityScanner.torcheActive) 2131887587 else 2131887586)
                }
                // Mise au point au milieu du guide.
                if (hauteResolution) {
                    try {
                        // The guide is given as normalized left, top, right and bottom edges. Its
                        // centre is (0.5, 0.44), since (0.07 + 0.93) / 2 = 0.5 and (0.1687383 +
                        // 0.7112617) / 2 = 0.44.
                        val guide = floatArrayOf(
                            0.07f,
                            0.1687383f.coerceIn(0.0f, 1.0f),
                            0.93f,
                            0.7112617f.coerceIn(0.0f, 1.0f),
                        )
                        val factory = activityScanner.preview.meteringPointFactory
                        val pointGeste = factory.createPoint(
                            (guide[0] + guide[2]) / 2f,
                            (guide[1] + guide[3]) / 2f,
                        )
                        val controle = adaptateur.cameraControl
                        val action = FocusMeteringAction.Builder(pointGeste)
                        // The metering action is cancelled after 4000 ms. Any exception from the
                        // factory or the control is logged and does not undo the binding above.
                        action.setAutoCancelDuration(TimeUnit.SECONDS.toMillis(4L), TimeUnit.MILLISECONDS)
                        controle.startFocusAndMetering(action.build())
                    } catch (e: Exception) {
                        Log.w("exemple-id", "mise au point sur le guide impossible : ${e.message}")
                    }
                }
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as ListenableFuture<ProcessCameraProvider>
                val camera = future.get()
                val preview = Preview.Builder().build()
                val apercu = secondArg as PreviewView
                preview.setSurfaceProvider(apercu.surfaceProvider)
                val construction = ImageCapture.Builder()
                // Selfies use a fixed 1800×2400 target (3:4) with the same
                // closest-higher-then-lower fallback, whatever the side.
                construction.setCaptureMode(1)
                construction.setResolutionSelector(
                    ResolutionSelector.Builder().setResolutionStrategy(ResolutionStrategy(Size(1800, 2400), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)).build(),
                )
                val capture = construction.build()
                val selfie = firstArg as ActiviteVisage
                selfie.imageCapture = capture
                val constructionAnalyse = ImageAnalysis.Builder()
                constructionAnalyse.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                val analyse = constructionAnalyse.build()
                analyse.setAnalyzer(selfie.analysisExecutor, selfie::analyser)
                camera.unbindAll()
                // Unlike kind 15, preview, capture and analysis are always bound together here, on
                // the front camera.
                val adaptateur = camera.bindToLifecycle(selfie, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture, analyse)
                // The control and a metering point are kept on the activity; the stored point is
                // the same (0.5, 0.45) spot metered right below.
                selfie.cameraControl = adaptateur.cameraControl
                selfie.focusPoint = apercu.meteringPointFactory.createPoint(0.5f, 0.45f)
                // Mise au point sur la zone du visage (0,5 ; 0,45).
                try {
                    val point = apercu.meteringPointFactory.createPoint(0.5f, 0.45f)
                    val control = adaptateur.cameraControl
                    control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                } catch (e: Exception) {
                    Log.w("exemple-puce", "mise au point frontale impossible : ${e.message}")
                }
            }
        }
    }
}
