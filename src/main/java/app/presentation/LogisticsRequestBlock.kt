package app.presentation

import kotlinx.coroutines.CoroutineScope

/** An expedition tapped in a carrier's list: the carrier [transporteurId] is asked to take it. */
class LogisticsRequestBlock(
    private val viewModel: LogisticsViewModel,
    private val expeditionId: String,
    private val transporteurId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.demanderTransporteur(expeditionId, transporteurId)
}
