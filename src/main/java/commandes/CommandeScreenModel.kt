package commandes

import kotlinx.coroutines.CoroutineScope
import marketplace.MarketplaceViewModel

/** The Marché's orders under the names the glue gives them (`LambdaDispatcher` 11, 12, 14). */
typealias CommandeScreenModel = MarketplaceViewModel
typealias CommandeUiState = marketplace.MarketplaceState

/** The receipt of order [commandeId] confirmed with the buyer's PIN [secret] (`LambdaDispatcher` 11). */
class ValidateReceptionBlock(
    private val model: MarketplaceViewModel,
    private val commandeId: String,
    private val secret: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.confirmerReception(commandeId, secret)
}
