/*
 * Creates a housing alert and reports the result in uiState. It clears old feedback, sends the
 * trimmed message with the criteria, then shows either the error or a success text. On success it
 * calls onDone and starts a list refresh. CreateAlerteCoroutine holds the arguments as a suspend
 * (CoroutineScope) -> Unit block.
 */
package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.data.immobilier.CorpsAlerte
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the creation arguments so the call can be passed wherever a suspend (CoroutineScope) ->
 * Unit block is expected.
 */
class CreateAlerteCoroutine(
    private val viewModel: AlertesViewModel,
    private val message: String,
    private val criteria: AlerteCriteres,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createAlerte(message, criteria, onDone)
}

/** Crée une alerte de logement, puis la liste se recharge. */
internal suspend fun AlertesViewModel.createAlerte(message: String, criteria: AlerteCriteres, onDone: () -> Unit) {
    uiState.update { it.copy(creating = true, erreur = null, info = null) }
    // A blank message is sent as null. For example, "  " becomes null and " Paris " becomes
    // "Paris".
    val texte = message.trim().ifEmpty { null }
    val result = api.creerAlerte(CorpsAlerte(texte, criteria))
    // Any result other than SuccessResult counts as failure, so onDone and the refresh are
    // skipped.
    if (result !is SuccessResult) {
        uiState.update { it.copy(creating = false, erreur = result.errorMessage) }
        return
    }
    uiState.update { it.copy(creating = false, info = "Alerte créée : vous serez prévenu des nouvelles annonces correspondantes.") }
    onDone()
    // The refresh is launched in screenModelScope, not awaited, so this function returns before
    // the list reloads.
    screenModelScope.launch { rafraichir() }
}
