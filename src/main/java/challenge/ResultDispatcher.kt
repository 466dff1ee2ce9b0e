package challenge

import actions.GrantAction

import analytics.ExpectedErrorEvent
import analytics.UnexpectedErrorEvent

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.CodeSecretTask
import app.DeniedMessageAction
import app.DocumentImportTask
import app.PartagesLoadTask
import app.PendingResults
import app.PermissionDialogAction
import app.SocieteUploadTask

import bankaccount.ConnectionsCanceled
import bankaccount.ConnectionsCompleted
import bankaccount.ConnectionsFailed
import bankaccount.ConnectionsResult
import bankaccount.DebitsCanceled
import bankaccount.DebitsCompleted
import bankaccount.DebitsFailed

import bridge.BridgeFailure
import bridge.BridgeRegistry
import bridge.BridgeResult
import bridge.BridgeSuccess
import bridge.FailureReply
import bridge.JsonMapper
import bridge.SuccessReply

import callbacks.FlowResultCallback

import com.google.android.gms.common.api.CommonStatusCodes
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
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity

import compat.CompatActivity

import dialogs.DialogBuilder

import errors.PaymentExceptionFactory

import events.LauncherEvent

import googlepay.ConfirmPaymentBlock
import googlepay.CreateMethodBlock
import googlepay.MethodPayCanceled
import googlepay.MethodPayFailed
import googlepay.PayCanceled
import googlepay.PayFailed

import handlers.LauncherEventHandler

import kotlinx.coroutines.launch

import lambdas.OutcomeAction

import launcher.ActivityHost

import listeners.DebitsAction

import org.json.JSONObject

import parsing.PaymentDataParser

import payments.FlowResult

import permissions.CameraPermissionRequest

import replies.ReplyFailed
import replies.ReplySucceeded

import threeds.ChallengeOutcome

import verification.HostVerificationTask

import wallet.TaskResult

/** Activity result callback shared by several screens; [kind] selects how the result is handled
 *  and [target] is the object the result is delivered to. */
class ResultDispatcher<T>(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * kind picks the branch, and each branch casts both result and target to fixed types, so
     * pairing a kind with the wrong target or result type throws ClassCastException on delivery.
     * Any kind outside 0 to 17 falls through to the last branch, which expects a
     * ConnectionsResult.
     */
    override fun onActivityResult(result: T) {
        val activity = target
        when (kind) {
        0 -> {
                // A failure maps to outcome 2 with an exception built from its error. A success
                // carries only the client secret.
                val r = result as ChallengeResult
                (activity as FlowResultCallback).onActivityResult(
                    when (r) {
                        is ChallengeFailure -> FlowResult(
                            flowOutcome = 2,
                            exception = PaymentExceptionFactory.create(r.error),
                        )
                        is ChallengeSuccess -> FlowResult(r.clientSecret)
                    }
                )
            }
        1 -> {
                (activity as OutcomeAction).invoke(result as ChallengeOutcome)
            }
        2 -> {
                (activity as Stripe3ds2TransactionActivity).g(result as FlowResult)
            }
        3 -> {
                val result = result as BridgeResult
                val activity = activity as BridgeRegistry
                // A missing entry or a null from get() skips the reply but still removes the id.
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

                    val reply = when (serializer) {
                        is SuccessReply -> {
                            ReplySucceeded(source)
                        }
                        is FailureReply -> {
                            // A failure without source JSON yields no reply, so the session
                            // callback is never called for it.
                            source?.let { ReplyFailed(it) }
                        }
                    }
                    if (reply != null) {
                        activeSession.callback?.invoke(reply)
                    }
                }

                // The entry is removed even when no session was found or no reply was sent, so a
                // second result with the same id finds nothing and is ignored.
                activity.sessions.remove(
                    result.id
                )
            }
        4 -> {
                val permissions = result as Map<*, *>
                // An empty map, as when the request is dismissed, counts as refused and shows the
                // message.
                val adresse = activity as ActiviteAdresse
                // At least one granted permission is enough to locate the address.
                if (permissions.values.any { it as Boolean }) adresse.locate()
                else adresse.showMessage("Vous avez refuse l'acces a votre position. Sans elle, une adresse ne peut etre que declaree \u2014 jamais verifiee. Vous pouvez l'autoriser dans les reglages de l'application.")
            }
        5 -> {
                (activity as ActiviteCapture).cameraAllowed.setValue(result as Boolean)
            }
        6 -> {
                // The bundle is taken and cleared before the task starts, so a later result never
                // reuses this nonce. It is null when nothing was pending.
                val pendingBundle = PendingResults.pendingBundle
                PendingResults.pendingBundle = null
                val challengeNonce = if (pendingBundle != null) pendingBundle.values[1] as ByteArray? else null
                val activity = activity as ActiviteCodeSecret
                activity.lifecycleScope.launch(block = CodeSecretTask(challengeNonce, activity, null))
            }
        7 -> {
                (result as Uri?)?.let { getUri ->
                    val nouveau = activity as ActiviteDocuments
                    nouveau.attente.visibility = View.VISIBLE
                    nouveau.lifecycleScope.launch(block = DocumentImportTask(nouveau, getUri, null))
                }
            }
        8 -> {
                val permissions = result as Map<*, *>
                val bail = activity as ActiviteNouveauBail
                // As with the address screen, an empty or all-refused map only shows the
                // confirmation text.
                if (permissions.values.any { it as Boolean }) bail.locateAddress()
                else bail.adresseEtat.text = bail.getString(R.string.localisation_confirmee)
            }
        9 -> {
                val result = result as ActivityResult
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
                val pendingType = societe.pendingType
                val pendingName = societe.pendingName
                // Loading, message and document state are reset only when an upload actually
                // starts.
                if (uri != null && pendingType != null && pendingName != null) {
                    societe.setLoading(true)
                    societe.setMessage(null)
                    societe.documentState.setValue(null)
                    societe.lifecycleScope.launch(
                        block = SocieteUploadTask(societe, uri, pendingType, pendingName, null)
                    )
                }
                // The pending type and name are cleared in every case, including a cancelled pick,
                // so each upload needs them set again.
                societe.pendingType = null
                societe.pendingName = null
            }
        11 -> {
                val granted = result as Boolean
                val visage = activity as ActiviteVisage
                visage.cameraAllowed.setValue(granted)
                // cameraAllowed is updated either way, and capture starts only on a grant.
                if (granted) visage.startCapture()
            }
        12 -> {
                val granted = result as Boolean
                val request = activity as CameraPermissionRequest
                if (granted) {
                    (request.onGranted as GrantAction?)?.invoke()
                } else {
                    val shouldShowRationale = (request.host as CompatActivity)
                        .shouldShowRequestPermissionRationale("android.permission.CAMERA")
                    val context: Context = request.host as CompatActivity
                    // Permission refused permanently: point the user to the app settings.
                    if (!shouldShowRationale) {
                        val dialog = DialogBuilder(context)
                        dialog.setTitle(2131886856)
                        dialog.setMessage(2131886851)
                        dialog.setPositiveButton(2131886858, PermissionDialogAction(request, 1))
                        dialog.setNegativeButton(2131886859, null)
                        dialog.show()
                    }
                    // onDenied runs on every refusal, whether or not the settings dialog was
                    // shown.
                    val onDenied = request.onDenied as DeniedMessageAction?
                    if (onDenied != null) {
                        onDenied.invoke(context.getString(2131886255))
                    }
                }
            }
        13 -> {
                ((activity as State<Any?>).value as Function1<Any?, Unit>).invoke(result)
            }
        14 -> {
                val promoter = activity as ActiviteVerificationHote
                // The result value itself is ignored. Any delivery starts the verification task.
                promoter.lifecycleScope.launch(block = HostVerificationTask(promoter, null))
            }
        15 -> {
                val result = result as LauncherEvent
                (activity as LauncherEventHandler).onEvent.invoke(result)
            }
        16 -> {
                val googlePayActionResult = result as TaskResult
                val payErr = activity as GooglePayLauncherActivity
                val status = googlePayActionResult.status
                val errorReporter = payErr.b

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val data = googlePayActionResult.data
                        if (data != null) {
                            val json = data.json
                            val paymentData = PaymentDataParser.parse(JSONObject(json), null)

                            val statusBarColor =
                                if (Build.VERSION.SDK_INT <= 34) payErr.window?.statusBarColor else null
                            val host = ActivityHost(payErr, statusBarColor)
                            val viewModel = payErr.h()

                            // The confirmation runs in the view model's scope on its work context,
                            // so it is tied to the view model rather than to this activity
                            // instance.
                            viewModel.viewModelScope.launch(
                                viewModel.workContext,
                                block = ConfirmPaymentBlock(viewModel, paymentData, host, null),
                            )
                        } else {
                            // A success status without data is treated as a failure and reported
                            // as unexpected.
                            errorReporter.value.report(UnexpectedErrorEvent.GOOGLE_PAY_MISSING_INTENT_DATA)

                            val viewModel = payErr.h()

                            viewModel.results.tryEmit(
                                PayFailed(
                                    RuntimeException("Google Pay missing result data.")
                                )
                            )
                        }
                    }
                    CommonStatusCodes.CANCELED -> {
                        val viewModel = payErr.h()

                        viewModel.results.tryEmit(
                            PayCanceled
                        )
                    }
                    else -> {
                        // A missing message becomes empty, so a status of 7 with no message reads
                        // "Google Pay failed with error 7: ".
                        val statusMessage = status.statusMessage ?: ""
                        val statusCode = status.statusCode.toString()
                        errorReporter.value.report(
                            ExpectedErrorEvent.GOOGLE_PAY_FAILED,
                            additionalParams = mapOf(
                                "status_message" to statusMessage,
                                "status_code" to statusCode,
                            ),
                        )

                        val viewModel = payErr.h()

                        val err = PayFailed(
                            RuntimeException(
                                "Google Pay failed with error " +
                                    "${status.statusCode}: ${status.statusMessage ?: ""}",
                            ),
                        )

                        viewModel.results.tryEmit(err)
                    }
                }
            }
        17 -> {
                val googlePayActionResult = result as TaskResult
                val payErr = activity as GooglePayPaymentMethodLauncherActivity
                val status = googlePayActionResult.status
                val errorReporter = payErr.b

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val data = googlePayActionResult.data
                        if (data != null) {
                            payErr.lifecycleScope.launch(block = CreateMethodBlock(payErr, data, null))
                        } else {
                            errorReporter.value.report(UnexpectedErrorEvent.GOOGLE_PAY_MISSING_INTENT_DATA)

                            val failure = MethodPayFailed(
                                1,
                                RuntimeException("Google Pay failed with missing data."),
                            )
                            payErr.h().resultFlow.value = failure
                        }
                    }
                    CommonStatusCodes.CANCELED -> {
                        payErr.h().resultFlow.value = MethodPayCanceled
                    }
                    else -> {
                        val statusMessage = status.statusMessage ?: ""
                        val statusCode = status.statusCode.toString()
                        errorReporter.value.report(
                            ExpectedErrorEvent.GOOGLE_PAY_FAILED,
                            additionalParams = mapOf(
                                "status_message" to statusMessage,
                                "status_code" to statusCode,
                            ),
                        )

                        // A status outside this set is reported a second time as unexpected, on
                        // top of the expected-failure report above.
                        if (status.statusCode !in setOf(8, 10, 17, 20, 405, 409, 412)) {
                            errorReporter.value.report(
                                UnexpectedErrorEvent.GOOGLE_PAY_UNEXPECTED_STATUS_CODE,
                                additionalParams = mapOf("status_code" to statusCode),
                            )
                        }

                        val viewModel = payErr.h()
                        val error = RuntimeException(
                            "Google Pay failed with error " +
                                "${status.statusCode}: ${status.statusMessage ?: ""}",
                        )

                        // Failure kinds are: network error gives 3, developer error gives 2,
                        // anything else gives 1. A success without data also uses 1.
                        viewModel.resultFlow.value = MethodPayFailed(
                            when (status.statusCode) {
                                CommonStatusCodes.NETWORK_ERROR -> 3

                                CommonStatusCodes.DEVELOPER_ERROR -> 2
                                else -> 1
                            },
                            error,
                        )
                    }
                }
            }
        else -> {
                val connectionsResult = result as ConnectionsResult
                val debitsResult = when (connectionsResult) {
                    is ConnectionsCanceled -> DebitsCanceled
                    is ConnectionsCompleted -> {
                        val session = connectionsResult.session
                        val instantDebits = session.instantDebitsData
                        // A completed session without instant debits data is turned into a
                        // failure, not a completion.
                        if (instantDebits == null) {
                            DebitsFailed(IllegalArgumentException("instant debits data cannot be null"))
                        } else {
                            DebitsCompleted(
                                session.intent,
                                instantDebits.paymentMethod,
                                instantDebits.label,
                                instantDebits.detail,
                                instantDebits.eligible,
                            )
                        }
                    }
                    is ConnectionsFailed -> DebitsFailed(connectionsResult.error)
                }
                (activity as DebitsAction).invoke(debitsResult)
            }
    }
    }
}
