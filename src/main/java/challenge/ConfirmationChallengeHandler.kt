/*
 * Registers a launcher for an intent confirmation challenge contract and, when a challenge is
 * launched, runs a launch block on the UI coroutine context. onStart fills the launcher field,
 * which stays null until then, and routes contract results to a ResultDispatcher that wraps the
 * caller's callback. launchChallenge suspends until that block completes.
 */
package challenge

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

import callbacks.FlowResultCallback

import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivityContract

import confirmation.ConfirmationChallengeActionHandler

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import lambdas.HandlerAction

import launcher.ActivityHost

import model.IntentModel

import options.LaunchOptions

import payments.FlowResult

import providers.PublishableKeyProvider

class ConfirmationChallengeHandler(

    val publishableKeyProvider: PublishableKeyProvider,

    val productUsageTokens: Set<String>,

    val uiContext: CoroutineContext,

) : ConfirmationChallengeActionHandler() {

    /**
     * Null until onStart registers a launcher; onStart replaces it on each call.
     */
    var launcher: ActivityResultLauncher<*>? = null

    val action = HandlerAction(this, 13)

    override fun onStart(caller: ActivityResultCaller, onResult: ActivityResultCallback<FlowResult>) {
        // The cast assumes onResult is a FlowResultCallback, and any other ActivityResultCallback
        // throws ClassCastException. Under AndroidX rules, registration has to happen before the
        // caller reaches the STARTED state.
        launcher = caller.registerForActivityResult(
            IntentConfirmationChallengeActivityContract(),
            ResultDispatcher(onResult as FlowResultCallback, 0),
        )
    }

    override suspend fun launchChallenge(
        host: ActivityHost,
        intent: Any,
        options: LaunchOptions,
    ) {
        // Any intent that is not an IntentModel throws ClassCastException before the context
        // switch.
        val stripeIntent = intent as IntentModel
        // withContext suspends the caller until the block finishes on uiContext, so a launch
        // always runs on that context.
        withContext(uiContext, ChallengeLaunchBlock(this, host, stripeIntent, null))
    }
}
