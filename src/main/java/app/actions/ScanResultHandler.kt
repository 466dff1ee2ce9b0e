package app.actions

import androidx.compose.runtime.State
import app.payment.ScanAutorisé
import app.payment.ScanErreur
import app.payment.ScanInterdit
import app.payment.ScanResult

class ScanResultHandler(
    private val onResult: State<(Any) -> Unit>
) {
    /**
     * Reads the State's current lambda on each call. An error without a message gets a fixed text.
     */
    fun handleResult(resultat: ScanResult) {
        when (resultat) {
            is ScanAutorisé -> onResult.value(CartOk)
            is ScanInterdit -> onResult.value(CartBlock)
            is ScanErreur -> onResult.value(
                Failure(
                    resultat.exception.localizedMessage ?: "La carte a été refusée"
                )
            )
        }
    }
}
