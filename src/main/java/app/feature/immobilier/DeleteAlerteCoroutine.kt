package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import com.brivaro.app.data.immobilier.AlerteImmobilier
import kotlinx.coroutines.flow.update

/** Supprime une alerte et la retire de la liste. */
internal suspend fun AlertesViewModel.deleteAlerte(alerte: AlerteImmobilier) {
    state.update { it.copy(erreur = null, info = null) }
    val id = alerte.id
    val result = api.supprimerAlerte(id)
    // On failure the alert stays in the list.
    if (result !is SuccessResult) {
        state.update { it.copy(erreur = result.errorMessage) }
        return
    }
    // Filters by id, so every entry with that id goes, not just this instance.
    state.update { it.copy(alertes = it.alertes.filter { a -> a.id != alerte.id }, info = "Alerte supprimée.") }
}
