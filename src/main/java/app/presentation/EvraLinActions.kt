package app.presentation

import kotlinx.coroutines.CoroutineScope

/*
 * The EvraLin service's coroutine bodies as the compiled `evralin.screens` ScreenModel*Coroutine and ScreenModelActionLambda
 * launch them (nothing builds those yet and no file tells these bodies): init and start load the counter's page (settings,
 * statistics, catalogue), reload and load the bridge's history, the list the counter's page reads beside them.
 */
open class ScreenModelInitAction(private val service: EvraLinService, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.chargerGuichetMaintenant()
}

class ScreenModelStartAction(service: EvraLinService, continuation: Any?) : ScreenModelInitAction(service, continuation)

open class ScreenModelReloadAction(private val service: EvraLinService, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.chargerHistorique()
}

class ScreenModelLoadAction(service: EvraLinService, continuation: Any?) : ScreenModelReloadAction(service, continuation)
