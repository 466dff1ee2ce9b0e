package noyau

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui.screens.MrzFields
import app.ui.screens.ScanAnalyzer
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import com.brivaro.id.VueCadrage
import com.brivaro.id.VueTraitement
import com.brivaro.id.VueVisage
import kotlinx.coroutines.CoroutineScope

/** What a photo of the document shows: its MRZ band, its other side (text, no band), or nothing readable. */
typealias Verdict = app.ui.screens.ScanKind

/** The photo-taking callback ([ScanAnalyzer]'s capture callback: the JPEG's bytes, turned upright). */
typealias CapturePhoto = ScanAnalyzer

/** The scanner's steps: the document's sides, the bare face, the gestures, done. */
enum class EtapeScan { RECTO, VERSO, FACE_NUE, GESTES, FINI }

/** ICAO 9303 formats: ID-1 cards (TD1), ID-2 (TD2), passport pages (TD3); [ratio] is width over height. */
enum class FormatDocument(val ratio: Double) { ID1(85.60 / 53.98), ID2(105.0 / 74.0), ID3(125.0 / 88.0) }

/** A rectangle in an image's pixels. */
class Cadre(val gauche: Int, val haut: Int, val droite: Int, val bas: Int) {
    fun largeur() = droite - gauche
    fun hauteur() = bas - haut
}

/** A scan's session with the server (none of its members is named in the sources). */
class SessionScan

/** Pads the view by the system bars plus [marge] pixels. */
class MargesInsets(private val marge: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(b.left + marge, b.top + marge, b.right + marge, b.bottom + marge)
        return insets
    }
}

/**
 * The scanner's values and actions: 0 large text (the system's font scale), 1 two sides
 * (`deux_faces`), 2 band required (`bande_attendue`), 3 the next step once a photo is kept,
 * 4 and 5 the result handed back, 6, 9, 11 its overlay views.
 */
class ActionsScanner<T>(private val activite: ActiviteScanner, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = with(activite) {
        when (kind) {
            0 -> resources.configuration.fontScale >= 1.3f
            1 -> intent.getBooleanExtra("deux_faces", false)
            2 -> intent.getBooleanExtra("bande_attendue", false)
            3 -> if (modeScan && cote == EtapeScan.RECTO) {
                cote = EtapeScan.VERSO
                consigne.text = getString(R.string.scanner_verso)
            } else {
                val resultat = ScanAnalyzer.verifier(this, lignesMrz)
                if (resultat != null) showResult(resultat) else returnResult()
            }
            6 -> VueCadrage(this)
            9 -> VueVisage(this)
            11 -> VueTraitement(this)
            // The reading's check view's « Réessayer » (`ScannerVerificationLambda`): the scan starts over.
            13 -> recreate()
            else -> returnResult()
        } as T
    }
}

/** UI tasks of the scanner: 11 the camera let go, 12 the result shown, 15 the band still missing. */
class TachesScanner(private val activite: ActiviteScanner, private val kind: Int) : Runnable {
    override fun run() = with(activite) {
        when (kind) {
            15 -> consigne.text = getString(R.string.scanner_bande_requise)
            else -> {
                preview.visibility = View.GONE
                torche.visibility = View.GONE
                if (kind == 12) boutonSuivant.visibility = View.GONE
            }
        }
    }
}

/** UI tasks with a value: 2 the ways out, 3 the fields read, 4 an error, 5 the result handed back. */
class TachesAvecValeur(private val kind: Int, private val activite: ActiviteScanner, private val valeur: Any?) : Runnable {
    override fun run() = with(activite) {
        when (kind) {
            2 -> detail.text = (valeur as List<*>).joinToString("\n")
            3 -> (valeur as MrzFields).let { detail.text = getString(R.string.scanner_lecture, it.prenoms, it.nom, it.numeroDocument) }
            4 -> (valeur as Throwable).let { stateErreurAndroid.value = it; consigne.text = it.message ?: getString(R.string.erreur_camera_indispo) }
            else -> { setResult(android.app.Activity.RESULT_OK, valeur as Intent); finish() }
        }
    }
}

/** The scanner's start: the capture button, its title, then the camera (asked for when not yet allowed). */
class DemarrageScanner(private val activite: ActiviteScanner, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(activite) {
        boutonSuivant.setOnClickListener(ClicsScanner(this, 1))
        titre.text = getString(if (modeScan) R.string.scanner_titre_recto else R.string.scanner_titre)
        requestCameraAccess()
    }
}

/** The scanner's buttons: 0 the torch, 1 take the photo (the side with the band, or the front first of two sides). */
class ClicsScanner(private val activite: ActiviteScanner, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = with(activite) {
        if (kind == 0) {
            camera?.let { it.cameraControl.enableTorch(it.cameraInfo.torchState.value != TorchState.ON) }
            return@with
        }
        val attendu = if (modeScan && cote == EtapeScan.RECTO) Verdict.PHOTO else Verdict.BANDE
        withCamera { r -> r.fold({ processPhoto(it as ByteArray, attendu, ActionsScanner(this, 3)) }, { postError(it) }) }
    }
}

/** The rationale dialog's retry: asks for the camera again. */
class ClicsDialogue(private val activite: ActiviteScanner, @Suppress("unused") private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = activite.permissionLauncher.launch(Manifest.permission.CAMERA)
}

/** 0 the camera permission's answer (refused: a button to the app's settings), 1 back from those settings. */
class RetoursScanner<O>(private val activite: ActiviteScanner, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) = with(activite) {
        if (kind == 1) return@with requestCameraAccess()
        if (result == true) return@with bindCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        consigne.text = getString(R.string.scanner_camera_refusee)
        setButtonRes(R.string.scanner_reglages) {
            settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }
}
