package marketplace.screens

import kotlinx.coroutines.CoroutineScope
import marketplace.MarketplaceViewModel

/** The product page's « add to cart » (glue `app.feature.ads.ActionDispatcher` 26): [quantite] of [produitId], its [option]. */
class MarketplaceScreenModel(
    private val viewModel: MarketplaceViewModel,
    private val produitId: String,
    private val quantite: Int,
    private val option: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ajouterAuPanier(produitId, quantite, option)
}
