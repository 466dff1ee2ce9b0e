/*
 * Callable object that maps an action kind to a view-model call: kinds 0 and 1 reload the selected
 * goal, and any other value runs the goal action in the screen model's coroutine scope.
 */
package epargne.ui

import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.feature.viewmodels.EpargneViewModel
import kotlinx.coroutines.launch

class EpargneActionCallback(
    private val viewModel: EpargneViewModel,
    private val selection: EpargneDetailCallbacks,
    private val actionKind: Int
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> viewModel.loadObjectif(selection.objectifId)
            1 -> viewModel.loadObjectif(selection.objectifId)
            else -> {
                val objectifId = selection.objectifId
                // Une seule action à la fois
                if (!viewModel.mutableUiState.value.isActionInProgress) {
                    viewModel.screenModelScope.launch {
                        viewModel.executeObjectifAction(objectifId)
                    }
                }
            }
        }
    }
}
