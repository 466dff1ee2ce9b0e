/*
 * Generates an elliptic-curve key pair on the curve named by EllipticCurve.DEFAULT, with the
 * algorithm name taken from ModuleInitializer.EC. Any failure is first reported to the ActionKind
 * and then rethrown wrapped in IllegalStateFailure.
 */
package app.security

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import app.crypto.EllipticCurve
import app.errors.IllegalStateFailure
import app.feature.ads.ActionKind

class EcKeyPairGenerator internal constructor(
    private val errorReporter: ActionKind
) {
    fun generateKeyPair(): KeyPair {
        return runCatching {
            KeyPairGenerator.getInstance(ALGORITHM).apply {
                initialize(ECGenParameterSpec(EllipticCurve.DEFAULT.standardName))
            }.generateKeyPair()
        }.onFailure { error ->
            errorReporter.reportError(error)
        }.getOrElse { error ->
            throw IllegalStateFailure(error)
        }
    }

    private companion object {
        /**
         * Computed once, when the companion is first used.
         */
        private val ALGORITHM = ModuleInitializer.EC.toString()
    }
}
