/*
 * Bridges the platform biometric prompt's callbacks into a suspended coroutine that resumes with
 * true on success and false on any error.
 */
package app.actions

import android.hardware.biometrics.BiometricPrompt
import kotlinx.coroutines.CancellableContinuation

class BiometricAuthCallback(private val continuation: CancellableContinuation<Boolean>) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Signale le succès de l'authentification.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // This guard stops a callback that arrives after cancellation or an earlier resume from
        // resuming the continuation a second time.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(true))
        }
    }

    /**
     * Signale un échec (annulation, lock-out etc.).
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (continuation.isActive) {
            // Errors, cancellation included, resolve to false rather than an exception, so the
            // caller only checks the Boolean.
            continuation.resumeWith(Result.success(false))
        }
    }
}
