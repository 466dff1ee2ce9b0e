/*
 * Wraps one of four escrow view model calls on a litige as a no-argument callback. Each call reads
 * the screen's litige id and launches the work in the view model's scope without waiting for it.
 */
package feature.wallet.screens

import cafe.adriel.voyager.core.model.screenModelScope
import app.presentation.EscrowViewModel
import kotlinx.coroutines.launch

/**
 * Runs the litige action selected by [action] in the view model's scope.
 */
class LitigeActionLambda(
    private val viewModel: EscrowViewModel,
    private val screen: LitigeDetailScreen,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        val litigeId = screen.litigeId
        // Codes 0, 1 and 2 pick a specific call, and any other value closes the litige.
        when (action) {
            0 -> viewModel.screenModelScope.launch { viewModel.rembourserAcheteur(litigeId) }
            1 -> viewModel.screenModelScope.launch { viewModel.libererVendeur(litigeId) }
            2 -> viewModel.screenModelScope.launch { viewModel.annulerLitige(litigeId) }
            else -> viewModel.screenModelScope.launch { viewModel.cloturerLitige(litigeId) }
        }
    }
}
