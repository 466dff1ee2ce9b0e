package app.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * The Orange Money → wallet bridge's transfer sent from its form (glue `ActionDispatcher` 1): [montant] from
 * [numeroSource] to [numeroDest]; [onEnvoye] runs once the transfer is made (a refusal stays in the service's state).
 */
class SwapAlertAction(
    private val service: EvraLinService,
    private val numeroSource: String,
    private val numeroDest: String,
    private val montant: Long,
    @Suppress("UNUSED_PARAMETER") motif: String?,
    private val onEnvoye: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.transfer(numeroSource, numeroDest, montant)
        if (service.state.value.erreur == null) onEnvoye()
    }
}
