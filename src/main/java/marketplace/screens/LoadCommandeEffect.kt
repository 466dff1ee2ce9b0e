/*
 * Launches loading of one order's detail in the view model's screen-model scope, using the id
 * carried by the order arguments.
 */
package marketplace.screens

import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch
import marketplace.MarketplaceViewModel

private fun LoadCommandeEffect(viewModel: MarketplaceViewModel, commandeArgs: CommandeArgs) {
    val commandeId = commandeArgs.commandeId
    viewModel.screenModelScope.launch {
        // Charger le détail de la commande
        viewModel.loadCommandeDetail(commandeId)
    }
}
