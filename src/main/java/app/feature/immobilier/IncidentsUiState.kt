package app.feature.immobilier

import com.brivaro.app.data.immobilier.Bail
import com.brivaro.app.data.immobilier.IncidentLocation
import com.brivaro.app.data.immobilier.Prestataire

/** An incident as the list shows it, with the lease it was reported on. */
data class IncidentItem(val incident: IncidentLocation, val bail: Bail)

/** « Incidents »: my leases, their incidents, and the state of the last call. */
data class IncidentsUiState(
    val baux: List<Bail>,
    val incidents: List<IncidentItem>,
    val prestataires: List<Prestataire>,
    val isLoading: Boolean,
    val submitting: Boolean,
    val errorMessage: String?,
    val message: String?,
) {
    val infoMessage: String? get() = message
    val canSignal: Boolean get() = !submitting
    /** A status change being sent, under the glue's name (`app.ui.lambda.ScreenActionLambda` 11). */
    val envoiEnCours: Boolean get() = submitting
}
