/*
 * Deletes an alert through the API, then removes it from the local list with remplacer instead of
 * reloading. DeleteAlerteCoroutine holds that call as a suspend (CoroutineScope) -> Unit block.
 */
package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import com.brivaro.app.data.immobilier.AlerteImmobilier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteAlerteCoroutine(
    private val viewModel: AlertesViewModel,
    private val alerte: AlerteImmobilier,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteAlerte(alerte)
}

/** Supprime une alerte et la retire de la liste. */
internal suspend fun AlertesViewModel.deleteAlerte(alerte: AlerteImmobilier) {
    // Both feedback fields are cleared first, so a message from an earlier action does not stay on
    // screen.
    uiState.update { it.copy(erreur = null, info = null) }
    val id = alerte.id
    val result = api.supprimerAlerte(id)
    if (result !is SuccessResult) {
        uiState.update { it.copy(erreur = result.errorMessage) }
        return
    }
    // The filter removes every entry with that id. On failure the list stays as it was and only
    // erreur is set.
    remplacer { liste -> liste.filter { a -> a.id != alerte.id } }
    uiState.update { it.copy(info = "Alerte supprimée.") }
}
