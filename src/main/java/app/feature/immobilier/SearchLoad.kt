package app.feature.immobilier

/** The stays calendar's load as the coroutine body its page launches (`ActionHandler` 24): property [bienId]'s next days. */
class SearchLoad(
    private val viewModel: SejoursViewModel,
    private val bienId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.chargerDisponibilites(bienId)
}
