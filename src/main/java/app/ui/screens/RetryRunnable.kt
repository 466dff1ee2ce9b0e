package app.ui.screens

import com.brivaro.id.ActiviteScanner
import noyau.ActionsScanner

/**
 * The photo taken again once the scanner's alert lets a new try run (carte `ActionInvoker` 17, its
 * [kind] 2): it is read for the band, as the capture button's photo is; a failed capture is shown.
 */
class RetryRunnable(private val scanner: ActiviteScanner, @Suppress("unused") private val kind: Int) : (Result<Any?>) -> Unit {
    override fun invoke(resultat: Result<Any?>) {
        resultat.fold(
            { scanner.processPhoto(it as ByteArray, ScanKind.BANDE, ActionsScanner<Unit>(scanner, 3)) },
            { scanner.postError(it) },
        )
    }
}
