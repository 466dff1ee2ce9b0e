/*
 * Reports an incident as a suspend block that runs with a coroutine scope. It marks the screen as
 * submitting and sends the report. On success it shows a confirmation, calls onDone and reloads
 * the incidents; on failure it only shows the error.
 */
package app.feature.immobilier

import app.immobilier.remote.ReportIncidentCall
import app.immobilier.screens.LocalisationAction
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class IncidentReport(
    private val ctx: IncidentScreenModel,
    private val dossierId: String,
    private val body: CorpsSignalementIncident,
    private val onDone: LocalisationAction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Clears the earlier confirmation and error so that only this attempt's outcome is shown.
    ctx.uiState.update { it.copy(submitting = true, message = null, errorMessage = null) }
    val result = safeApiCall { ReportIncidentCall(ctx.repository).reportIncident(dossierId, body) }
    if (result is SuccessResult) {
        ctx.uiState.update {
            it.copy(
                message = "Incident signalé : le bailleur et les locataires le voient.",
                submitting = false,
            )
        }
        onDone()
        // onDone has already run by this point, and the reload comes only after a successful
        // report.
        ctx.load()
    } else {
        ctx.uiState.update { it.copy(errorMessage = errorMessage(result), submitting = false) }
    }
    }
}
