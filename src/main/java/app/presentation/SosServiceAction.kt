package app.presentation

import kotlinx.coroutines.CoroutineScope

/** A report sent from the report form (glue `ActionDispatcher` 2); [onEnvoye] runs once the moderation has it. */
class SosServiceAction(
    private val service: SosService,
    private val cibleType: String,
    private val raison: String,
    private val cibleId: String?,
    private val commentaire: String?,
    private val onEnvoye: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.signaler(cibleType, raison, cibleId, commentaire)
        if (service.state.value is SosSignalerState.Success) onEnvoye()
    }
}
