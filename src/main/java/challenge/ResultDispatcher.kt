/*
 * Routes activity results from many screens to handling chosen by an integer kind fixed at
 * construction. Each branch casts the target and result. It then either updates screen state
 * directly or starts a task in the target's lifecycleScope, which ties that work to the screen's
 * lifecycle. Some branches read and clear process-wide values in PendingResults, so those values
 * must be set before the result arrives.
 */
package challenge

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope

import app.CodeSecretTask
import app.DocumentImportTask
import app.PartagesLoadTask
import app.PendingResults
import app.SocieteUploadTask

import bridge.BridgeFailure
import bridge.BridgeRegistry
import bridge.BridgeResult
import bridge.BridgeSuccess
import bridge.FailureReply
import bridge.JsonMapper
import bridge.SuccessReply

import com.brivaro.id.ActiviteAdresse
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.ActiviteDocuments
import com.brivaro.id.ActiviteNouveauBail
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActiviteSociete
import com.brivaro.id.ActiviteVisage
import com.brivaro.id.R
import com.brivaro.id.sdk.ActiviteVerificationHote

import events.LauncherEvent

import handlers.LauncherEventHandler

import kotlinx.coroutines.launch

import replies.ReplyFailed
import replies.ReplySucceeded

import verification.HostVerificationTask

/** Activity result callback shared by several screens; [kind] selects how the result is handled
 *  and [target] is the object the result is delivered to. */
class ResultDispatcher<T>(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * kind picks the branch, and each branch casts both result and target to fixed types, so
     * pairing a kind with the wrong target or result type throws ClassCastException on delivery.
     * Kinds 0–2, 12, 16, 17 and the last branch copied payment-library internals and are left
     * out (README); they and any other kind throw.
     */
    override fun onActivityResult(result: T) {
        val activity = target
        when (kind) {
        3 -> {
                val result = result as BridgeResult
                val activity = activity as BridgeRegistry
                // The session is looked up by the result id. A missing entry, or a null from
                // get(), skips the reply, but the entry is still removed below.
                val activeSession = activity.sessions[result.id]?.get()
                if (activeSession != null) {
                    val serializer = when (result) {
                        is BridgeSuccess -> {
                            SuccessReply(result.payload)
                        }
                        is BridgeFailure -> {
                            FailureReply(result.payload)
                        }
                    }

                    val sourceJson = serializer.getSource()
                    val source = if (sourceJson != null) JsonMapper.toMap(sourceJson) else null

                    // A success always replies, even with a null source. A failure without a
                    // source gives a null reply, so the callback is not invoked.
                    val reply = when (serializer) {
                        is SuccessReply -> {
                            ReplySucceeded(source)
                        }
                        is FailureReply -> {
                            source?.let { ReplyFailed(it) }
                        }
                    }
                    if (reply != null) {
                        activeSession.callback?.invoke(reply)
                    }
                }

                // Removal runs whether or not a reply was sent, so a later result with the same id
                // finds no session.
                activity.sessions.remove(
                    result.id
                )
            }
        4 -> {
                // Every value must be a Boolean, or the cast in the check below throws.
                val permissions = result as Map<*, *>
                val adresse = activity as ActiviteAdresse
                // At least one granted permission is enough to locate the address.
                if (permissions.values.any { it as Boolean }) adresse.locate()
                else adresse.showMessage("Vous avez refuse l'acces a votre position. Sans elle, une adresse ne peut etre que declaree \u2014 jamais verifiee. Vous pouvez l'autoriser dans les reglages de l'application.")
            }
        5 -> {
                (activity as ActiviteCapture).cameraAllowed.value = result as Boolean
            }
        6 -> {
                // The bundle is cleared before use, so a later result cannot read the same nonce
                // again.
                val pendingBundle = PendingResults.pendingBundle
                PendingResults.pendingBundle = null
                // Index 1 must hold a ByteArray or null. Any other value throws
                // ClassCastException.
                val challengeNonce = if (pendingBundle != null) pendingBundle.values[1] as ByteArray? else null
                val activity = activity as ActiviteCodeSecret
                // The task starts even when challengeNonce is null.
                activity.lifecycleScope.launch(block = CodeSecretTask(challengeNonce, activity, null))
            }
        7 -> {
                (result as Uri?)?.let { getUri ->
                    val nouveau = activity as ActiviteDocuments
                    // The waiting indicator is shown before the import starts. A null Uri, as from
                    // a cancelled pick, does nothing.
                    nouveau.attente.visibility = View.VISIBLE
                    nouveau.lifecycleScope.launch(block = DocumentImportTask(nouveau, getUri, null))
                }
            }
        8 -> {
                val permissions = result as Map<*, *>
                val bail = activity as ActiviteNouveauBail
                // Unlike kind 4, a refusal sets the address status text from a string resource.
                if (permissions.values.any { it as Boolean }) bail.locateAddress()
                else bail.adresseEtat.text = bail.getString(R.string.localisation_confirmee)
            }
        9 -> {
                val result = result as ActivityResult
                // pendingBytes is consumed only on RESULT_OK. With RESULT_CANCELED, nonce is null
                // and pendingBytes stays set, but the load task still starts with null
                // receivedBytes.
                val nonce =
                    if (result.resultCode == Activity.RESULT_OK) PendingResults.pendingBytes.also { PendingResults.pendingBytes = null }
                    else null
                val activity = activity as ActivitePartages
                activity.receivedBytes = nonce
                activity.lifecycleScope.launch(block = PartagesLoadTask(activity, null))
            }
        10 -> {
                val uri = result as Uri?
                val societe = activity as ActiviteSociete
                val pendingType = societe.documentKind
                val pendingName = societe.documentTarget
                // An upload needs the picked Uri and both values stored on the screen before the
                // pick. If any is null, nothing is uploaded.
                if (uri != null && pendingType != null && pendingName != null) {
                    societe.setLoading(true)
                    societe.setMessage(null)
                    societe.documentState.value = null
                    societe.lifecycleScope.launch(
                        block = SocieteUploadTask(societe, uri, pendingType, pendingName, null)
                    )
                }
                // Both values are cleared even when nothing was uploaded, so a cancelled pick
                // leaves no stale kind or target for the next one.
                societe.documentKind = null
                societe.documentTarget = null
            }
        11 -> {
                val granted = result as Boolean
                val visage = activity as ActiviteVisage
                // Camera permission state is updated before capture starts, and a refusal only
                // records false.
                visage.cameraAllowed.value = granted
                if (granted) visage.startCapture()
            }
        13 -> {
                ((activity as State<Any?>).value as Function1<Any?, Unit>).invoke(result)
            }
        14 -> {
                val promoter = activity as ActiviteVerificationHote
                // The result value is ignored, and every delivery starts a new verification task.
                promoter.lifecycleScope.launch(block = HostVerificationTask(promoter, null))
            }
        15 -> {
                // The event is forwarded to the handler's current onEvent function.
                val result = result as LauncherEvent
                (activity as LauncherEventHandler).onEvent.invoke(result)
            }
        else -> throw IllegalArgumentException("ResultDispatcher kind $kind")
    }
    }
}
