package agriculture.screens

import app.agriculture.AgricultureInteractor
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lance le chargement de la récolte affichée dans la portée du screen model
class LoadRecolteLambda(
    private val viewModel: AgricultureInteractor,
    private val input: RecolteDetailScreen,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Starts the load in the screen model's scope rather than the given one and returns at once,
     * so the load follows the model's lifetime.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val recolteId = input.recolteId
        viewModel.screenModelScope.launch { viewModel.loadRecolte(recolteId) }
    }
}
