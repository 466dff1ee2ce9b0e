/*
 * Runs one of three deferred jobs chosen by an integer kind, casting the untyped target and
 * argument to whatever that job needs. Kind 19 resumes a coroutine continuation, kind 28 hides a
 * preview and passes a string to the activity's update, and every other kind reads a chip tag for
 * an ActivitePuce. The chip read waits for the keys and challenge that the activity prepares,
 * reads the tag, and builds a portrait. It then either verifies the reading through the activity's
 * client or keeps it locally, and posts each result to the UI thread with runOnUiThread.
 */
package app.dispatch

import android.nfc.Tag
import android.util.Log
import android.view.View
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.lifecycleScope
import app.effect.ChipResultAction
import app.nfc.ChallengeReload
import app.nfc.ChipReader
import app.nfc.ChipScreenAction
import app.nfc.DocumentParser
import app.nfc.ReadOutcome
import app.nfc.ReadOutcomeAction
import app.nfc.ReadSuccess
import app.nfc.VerificationResult
import app.ui.callbacks.DispatchCallback
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.ActivitePuce
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.launch

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * The casts fail with ClassCastException if target or argument do not match the kind, so
     * callers must pair them correctly.
     */
    override fun run() {
        when (kind) {
            // resumeUndispatched is called with the HandlerDispatcher as receiver, so the
            // continuation resumes in the thread running this Runnable instead of being posted
            // through that dispatcher again.
            19 -> with(target as CancellableContinuation<Unit>) { @OptIn(ExperimentalCoroutinesApi::class) (argument as HandlerDispatcher).resumeUndispatched(Unit) }
            28 -> {
                val activity = target as ActiviteLirePartage
                activity.apercu.visibility = View.GONE
                activity.update(argument as String)
            }
            else -> {
                // Reads the tag once keys and challenge are ready, then shows the outcome or verifies it.
                val activite = target as ActivitePuce
                val tag = argument as Tag
                try {
                    // The wait starts if either the keys or the challenge is missing, but
                    // afterwards only missing keys abort the read; a missing challenge is fetched
                    // below instead.
                    if (activite.cles.isEmpty() || activite.defi == null) {
                        Log.i(
                            "lecteur-puce",
                            "tag arrive avant la preparation (cles=" + activite.cles.size + " defi=" +
                                (activite.defi != null) + ") \u2014 on attend"
                        )
                        // Blocks for at most 12 seconds; the keys are checked again after it
                        // returns, whether or not preparation finished.
                        activite.preparation.await(12L, TimeUnit.SECONDS)
                    }
                    val cles = activite.cles
                    if (cles.isEmpty()) {
                        Log.w("lecteur-puce", "toujours aucune cle apres attente")
                        activite.runOnUiThread(ChipScreenAction(activite, 2))
                        return
                    }
                    val client = activite.client()
                    var defi = activite.defi
                    if (defi == null) {
                        // A failed request is logged and leaves defi null, so the read still goes
                        // ahead with a null nonce.
                        val fetched = runCatching { client.requestChallenge() }
                        val error = fetched.exceptionOrNull()
                        if (error != null) {
                            Log.w("lecteur-puce", "defi indisponible : " + error.message)
                        }
                        defi = fetched.getOrNull()
                    }
                    activite.defi = defi
                    val progress = ArrayList<Any?>()
                    // The progress list and activity go to DispatchCallback kind 25, which
                    // receives the reader's callbacks during the read.
                    val outcome = ChipReader.read(tag, cles, activite.defi?.nonce, DispatchCallback(25, activite, progress))
                    val success = outcome as? ReadSuccess
                    // A portrait is built only for a ReadSuccess. Local decoding is tried first,
                    // and the service renders the image only when that yields null. A service
                    // failure is logged and gives a null bitmap, so the pair can hold a document
                    // without an image.
                    val portrait = if (success != null) {
                        val document = DocumentParser.parse(success.reading.rawData)
                        val bytes = document.portrait
                        if (bytes != null) {
                            Log.i(
                                "lecteur-puce",
                                "portrait " + bytes.size + " o, debut " +
                                    bytes.take(8).joinToString("") { "%02x".format(it) }
                            )
                        }
                        val localBitmap = ReadOutcome.decodeBitmap(document.portrait)
                        val bitmap = if (localBitmap == null) {
                            val data = document.portrait
                            if (data != null) {
                                val rendered = runCatching {
                                    val rendering = activite.client().renderPortrait(data)
                                    Log.i(
                                        "lecteur-puce",
                                        "portrait rendu par le service : " + rendering.width + "x" + rendering.height +
                                            ", " + rendering.components + " composante(s)"
                                    )
                                    ReadOutcome.createBitmap(
                                        rendering.width,
                                        rendering.height,
                                        rendering.pixels,
                                        rendering.components
                                    )
                                }
                                val error = rendered.exceptionOrNull()
                                if (error != null) {
                                    Log.w("lecteur-puce", "portrait non rendu par le service : " + error.message)
                                }
                                rendered.getOrNull()
                            } else {
                                null
                            }
                        } else {
                            localBitmap
                        }
                        Log.i(
                            "lecteur-puce",
                            "portrait decode=" + (bitmap != null) + " (sur place=" + (localBitmap != null) + ")"
                        )
                        Pair(document, bitmap?.asImageBitmap())
                    } else {
                        null
                    }
                    // A failed read is posted with mode 1 and returns early; the finally block
                    // still clears the in-progress flag.
                    if (outcome !is ReadSuccess) {
                        activite.runOnUiThread(ReadOutcomeAction(activite, outcome, 1))
                        return
                    }
                    if (!activite.lectureLocale.value) {
                        activite.runOnUiThread(ChipScreenAction(activite, 0))
                        val challenge = activite.defi
                        // Without a challenge, verification is not attempted and a failed result
                        // is built from a string resource.
                        val verification = if (challenge == null) {
                            val message = activite.getString(2131886979)
                            VerificationResult(message, false)
                        } else {
                            ReadOutcome.verify(activite, activite.client(), challenge, outcome.reading)
                        }
                        // The used challenge is cleared and a new one is loaded in the lifecycle
                        // scope, so a challenge is never verified twice.
                        activite.defi = null
                        activite.lifecycleScope.launch(block = ChallengeReload(activite))
                        activite.runOnUiThread(ChipResultAction(activite, outcome, verification, portrait, 3))
                        return
                    }
                    // In local mode the reading is kept in the shared lastReading and posted with
                    // mode 0, without service verification.
                    ReadOutcome.lastReading = outcome.reading
                    activite.runOnUiThread(ReadOutcomeAction(activite, outcome, 0))
                } finally {
                    // Runs on every exit, including the early returns and exceptions, so a later
                    // tag can start a new read.
                    activite.lectureEnCours = false
                }
            }
        }
    }
}
