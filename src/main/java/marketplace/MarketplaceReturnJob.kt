package marketplace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The return page's refresh: the return requests of the order [commandeId] are read again, so the
 * status of the return [retourId] shown moves; a return no longer among them is reported.
 */
class MarketplaceReturnJob(
    private val viewModel: MarketplaceViewModel,
    private val commandeId: String,
    private val retourId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val retours = viewModel.actualiserRetours(commandeId) ?: return
        if (retours.none { it.id == retourId }) {
            viewModel.uiState.update { it.copy(erreur = "Cette demande de retour n'existe plus.") }
        }
    }
}
