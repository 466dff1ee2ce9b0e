package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.data.immobilier.CorpsAlerte
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Crée une alerte de logement, puis la liste se recharge. */
internal suspend fun AlertesViewModel.createAlerte(message: String, criteria: AlerteCriteres, onDone: () -> Unit) {
    state.update { it.copy(creation = true, erreur = null, info = null) }
    // A blank or whitespace-only message is sent as null.
    val texte = message.trim().ifEmpty { null }
    val result = api.creerAlerte(CorpsAlerte(texte, criteria))
    // On failure onDone is not called and the list is not reloaded.
    if (result !is SuccessResult) {
        state.update { it.copy(creation = false, erreur = result.errorMessage) }
        return
    }
    state.update { it.copy(creation = false, info = "Alerte créée : vous serez prévenu des nouvelles annonces correspondantes.") }
    onDone()
    // The reload runs in its own coroutine, so this function returns without waiting for it.
    screenModelScope.launch { load() }
}
