package app.feature.immobilier

import app.immobilier.screens.LocalisationAction
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun IncidentReport(
    ctx: IncidentScreenModel,
    dossierId: String,
    body: CorpsSignalementIncident,
    onDone: LocalisationAction,
) {
    ctx.uiState.update { it.copy(submitting = true, message = null, errorMessage = null) }
    val result = ctx.repository.ReportIncident(dossierId, body)
    if (result is SuccessResult) {
        ctx.uiState.update {
            it.copy(
                message = "Incident signalé : le bailleur et les locataires le voient.",
                submitting = false,
            )
        }
        // onDone runs before the list reload, which is launched in screenModelScope so this call
        // does not wait for it.
        onDone()
        ctx.screenModelScope.launch { loadIncidents(ctx, force = true) }
    } else {
        // On failure onDone is not called and the list is not reloaded.
        ctx.uiState.update { it.copy(errorMessage = errorMessage(result), submitting = false) }
    }
}
