package app.presentation

import kotlinx.coroutines.CoroutineScope

/** A pharmacy's offer chosen among the quotes of the request [demandeId]. */
class DeleteEvenement(
    private val viewModel: SanteViewModel,
    private val demandeId: String,
    private val offreId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.choisirOffre(demandeId, offreId)
}
