/*
 * Runs a state transform with loading on, then replaces the whole state with the transform's
 * result, with loading off.
 */
package app.feature.immobilier

import kotlinx.coroutines.flow.update

private suspend fun SimulationLoad(
    ctx: SimulationScreenModel,
    action: suspend (SimulationState) -> SimulationState,
) {
    ctx.state.update { it.copy(loading = true, error = null) }
    val result = action(ctx.state.value)
    ctx.state.value = result.copy(loading = false)
}
