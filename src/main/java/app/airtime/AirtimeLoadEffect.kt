/*
 * Builds a coroutine block that calls the repository twice in sequence, first for the operators
 * and then for commandes with the argument 5. Each success result's data is copied into the
 * mutable state. A call that does not return a SuccessResult skips only its own update, so the
 * history can still load when the operators fail.
 */
package app.airtime

import app.network.SuccessResult
import com.brivaro.app.domain.wallet.CommandeAirtime
import com.brivaro.app.domain.wallet.OperateurAirtime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the operators, then the order history, into the airtime state.
 * Failed calls leave the state unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal fun airtimeLoadEffect(viewModel: AirtimeViewModel): suspend CoroutineScope.() -> Unit = {
    val repository = viewModel.repository
    val state = viewModel.mutableState
    val operateurs = repository.operateurs() as? SuccessResult<*>
    if (operateurs != null) {
        // Casts data to a list without checking it; the cast is not verified when it runs.
        state.update { it.copy(operateurs = operateurs.data as List<OperateurAirtime>) }
    }
    val historique = repository.commandes(5) as? SuccessResult<*>
    if (historique != null) {
        state.update { it.copy(historique = historique.data as List<CommandeAirtime>) }
    }
}
