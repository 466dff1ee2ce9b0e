/*
 * Reloads the incident list from the repository into the incident screen's state, using an empty
 * list when the result holds no data.
 */
package app.feature.immobilier

import app.immobilier.remote.listIncidents
import kotlinx.coroutines.flow.update

suspend fun IncidentListLoad(ctx: IncidentScreenModel) {
    val result = ctx.repository.listIncidents()
    ctx.uiState.update {
        it.copy(
            incidents = dataOrNull(result).orEmpty(),
            errorMessage = errorMessage(result) ?: it.errorMessage,
        )
    }
}
