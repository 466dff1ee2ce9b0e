package app.messaging.screen

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

internal suspend fun RefreshCanalsJob(model: MessagingScreenModel, selectedId: String?) {
    when (val result = model.repository.fetchCanals()) {
        is SuccessResult -> {
            // The selection survives only if its id is still in the fetched list. Otherwise it
            // becomes null.
            val selected = selectedId
                ?.let { id -> result.data.firstOrNull { it.id == id } }
            // errorMessage is cleared only here. Failures keep the old canals.
            model.stateFlow.update { it.copy(canals = result.data, selectedCanal = selected, errorMessage = null) }
        }

        is ErrorResult -> model.stateFlow.update { it.copy(errorMessage = result.message) }
        is NetworkError -> model.stateFlow.update { it.copy( errorMessage = "Impossible de contacter l'administration du canal.") }
    }
}
