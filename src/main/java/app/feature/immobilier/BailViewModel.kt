/*
 * Keeps a lease screen's state in a MutableStateFlow, exposed read-only, and starts its work on
 * the screen model's scope. The load and action work goes to AirtimeViewModel and BailActionHelper
 * instances, with this model as their first argument.
 */
package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BailViewModel(
    val repository: ImmobilierRepository,
    internal val session: AuthManager,
) : ScreenModel {

    val state = MutableStateFlow(
        BailDetailUiState(null, null, emptyList(), emptyList(), null, null, true, false, null, null)
    )
    val stateFlow = state.asStateFlow()

    fun load(bailId: String, asTenant: Boolean) {
        screenModelScope.launch { AirtimeViewModel(this@BailViewModel, asTenant, bailId).invoke() }
    }

    /** Lance [block], sauf si une action est déjà en cours. */
    fun launchAction(message: String?, block: suspend () -> Pair<Any?, Any?>) {
        // A call made while loading is true is dropped, not queued, and its block never runs.
        if (state.value.loading) return
        screenModelScope.launch {
            BailActionHelper(this@BailViewModel, block, message).invoke()
        }
    }

}
