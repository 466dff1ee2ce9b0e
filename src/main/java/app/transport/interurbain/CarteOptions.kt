package app.transport.interurbain

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that ScreenModelStarter launches once in the form's screen-model scope: it
 * pre-fills the vehicle with the driver's own (FormulaireHandler.initialiser). Its compiled
 * caller hands a null continuation.
 */
class CarteOptions(val model: FormulaireHandler, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.initialiser()
}
