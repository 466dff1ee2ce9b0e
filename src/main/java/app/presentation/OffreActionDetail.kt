package app.presentation

import kotlinx.coroutines.CoroutineScope

/** [montant] withdrawn from the savings goal [objectifId] (glue `app.feature.ads.ActionDispatcher` 13), then its detail reloaded. */
class OffreActionDetail(
    private val viewModel: EpargneCreerState,
    private val objectifId: String,
    private val montant: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deposerOuRetirer(objectifId, montant, retrait = true, pin = "").join()
    }
}
