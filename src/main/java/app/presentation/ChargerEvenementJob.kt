package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.fetchEvenement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Charge un événement par sa référence et alimente state.evenement ;
 * en cas de succès, lance SearchPostsLoader pour la même référence.
 */
private suspend fun EvenementViewModel.chargerEvenementJob(ref: String) {
    // Clears the previous error so only this load's outcome is shown.
    _state.update { it.copy(isLoadingEvenement = true, errorEvenement = null) }
    when (val result =
        repository.fetchEvenement(ref)) {
        is SuccessResult -> {
            _state.update { it.copy(isLoadingEvenement = false, evenement = result.data) }
            // Posts load only after a success, in their own coroutine, so this function returns
            // without waiting for them.
            screenModelScope.launch { SearchPostsLoader(ref) }
        }
        is ErrorResult -> _state.update {
            it.copy(isLoadingEvenement = false, errorEvenement = result.message)
        }
        is NetworkError -> _state.update {
            it.copy(isLoadingEvenement = false, errorEvenement = "Erreur réseau.")
        }
    }
}

/** [chargerEvenementJob] as the block a screen model's scope launches. */
class ChargerEvenementJob(private val viewModel: EvenementViewModel, private val ref: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.chargerEvenementJob(ref)
}
