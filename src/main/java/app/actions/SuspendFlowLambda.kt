package app.actions

import android.app.Activity
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Regroupe des lambdas suspendues à deux arguments (invite biométrique et transformations de flux) ; la variante
 * retenue (`kind`) sélectionne le corps exécuté.
 *
 * @param kind indice interne choisissant la variante exécutée.
 * @param captured objet capturé conservé dans la closure.
 */
class SuspendFlowLambda(
	private val kind: Int,
	private val captured: Any?,
) : suspend (Any?, Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(
		payload: Any?,
		fields: Any?,
	): Any? = when (kind) {
		// Demande une authentification biométrique ; faux si l'appareil n'est pas sécurisé.
		0 -> run {
			val payload = payload as String
			val subtitle = fields as String
			val activity = captured as Activity
			val keyguardManager = activity.getSystemService(KeyguardManager::class.java)
			// With no KeyguardManager or an unsecured device, returns false without showing a
			// prompt.
			if (keyguardManager == null || !keyguardManager.isDeviceSecure) return@run false

			val builder = BiometricPrompt.Builder(activity).setTitle(payload).setSubtitle(subtitle)

			// From API 30, allowed authenticators are set explicitly. Older versions only accept
			// the device-credential flag.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				builder.setAllowedAuthenticators(
					BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
				)
			} else {
				@Suppress("DEPRECATION") builder.setDeviceCredentialAllowed(true)
			}

			val prompt = builder.build()
			suspendCancellableCoroutine<Boolean> { continuation ->
				val cancellationSignal = CancellationSignal()

				// Cancelling the coroutine cancels the signal, which dismisses the prompt.
				continuation.invokeOnCancellation { cancellationSignal.cancel() }
				prompt.authenticate(
					cancellationSignal,
					activity.mainExecutor,
					BiometricAuthCallback(continuation)
				)
			}
		}
		3 -> run {
			val collector = payload as FlowCollector<Any?>
			val results = fields as Array<Any?>
			// Needs at least five entries, and only the first five are passed. For example, five
			// combined flows give results[0] to results[4].
			val arg0 = results[0]
			val arg1 = results[1]
			val arg2 = results[2]
			val arg3 = results[3]
			val arg4 = results[4]
			val t0 = (captured as (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(arg0, arg1, arg2, arg3, arg4)
			collector.emit(t0)
			Unit
		}
		4 -> run {
			val collector = payload as FlowCollector<Any?>
			val results = fields as Array<Any?>
			// Needs at least six entries, and only the first six are passed.
			val arg0 = results[0]
			val arg1 = results[1]
			val arg2 = results[2]
			val arg3 = results[3]
			val arg4 = results[4]
			val arg5 = results[5]
			val t0 = (captured as (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(arg0, arg1, arg2, arg3, arg4, arg5)
			collector.emit(t0)
			Unit
		}
		5 -> run {
			// Émet tout le flux produit par la transformation.
			val collector = payload as FlowCollector<Any?>
			val t0 = (captured as (Any?) -> Flow<Any?>).invoke(fields)
			// Returns only after the whole inner flow has been collected.
			collector.emitAll(t0)
			Unit
		}
		6 -> {
			// Émet le résultat de la transformation suspendue.
			val collector = payload as FlowCollector<Any?>
			val t0 = (captured as suspend (Any?) -> Any?).invoke(fields)
			collector.emit(t0)
			Unit
		}
		// Kinds 1, 2 (field-error ordering of Stripe's form elements) and 7 (Stripe's payment
		// method validation) were copies of Stripe internals that nothing in the app builds; they
		// are left out.
		else -> throw IllegalArgumentException("SuspendFlowLambda kind $kind")
	}
}
