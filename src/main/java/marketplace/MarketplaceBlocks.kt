package marketplace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** A reverse auction tapped: it becomes the selected one, its offers shown. */
class MarketplaceEnchereBlock(
    private val viewModel: MarketplaceViewModel,
    private val enchereId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.uiState.update { s ->
        s.copy(enchereSelectionnee = enchereId, demandesOffres = s.encheres.firstOrNull { it.id == enchereId }?.offres.orEmpty())
    }
}

/** A seller's offer accepted on a reverse auction. */
class MarketplaceOffreBlock(
    private val viewModel: MarketplaceViewModel,
    private val enchereId: String,
    private val offreId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.accepterOffre(enchereId, offreId)
}
