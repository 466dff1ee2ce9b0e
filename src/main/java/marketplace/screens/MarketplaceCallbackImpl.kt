package marketplace.screens

import com.brivaro.app.domain.marketplace.RetourCommande
import kotlinx.coroutines.CoroutineScope
import marketplace.MarketplaceViewModel

/**
 * A return asked on the order [commandeId] from its form (glue `app.feature.ads.ActionDispatcher` 25): the [raison]
 * chosen, its [categorie] and the [commentaire]; [onDepose] gets the return filed (a refusal stays in the state).
 */
class MarketplaceCallbackImpl(
    private val viewModel: MarketplaceViewModel,
    private val commandeId: String,
    private val raison: String,
    private val categorie: String,
    private val commentaire: String?,
    private val onDepose: (RetourCommande) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.demanderRetour(commandeId, raison, categorie, commentaire)?.let(onDepose)
    }
}
