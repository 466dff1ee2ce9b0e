package missionui

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import app.presentation.MissionsViewModel
import com.brivaro.app.data.repositories.ProvisionTrancheCall
import feature.missions.screens.formatPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** The missions' model and state under the names the glue gives them (`LambdaDispatcher` 16, 18, 19, 25, else). */
typealias MissionDetailScreenModel = MissionsViewModel
typealias MissionDetailUiState = app.presentation.MissionsUiState
typealias MissionListUiState = app.presentation.MissionsUiState
typealias MissionFormScreenModel = MissionsViewModel

/**
 * The step [etapeId] of mission [missionId] funded in escrow with the PIN, under the key [cle] (the same
 * for a retry of that step, `LambdaDispatcher` 16); the mission is read again once it is funded.
 */
class PayEtapeBlock(
    private val model: MissionsViewModel,
    private val missionId: String,
    private val etapeId: String,
    private val pin: String,
    private val cle: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.state.update { it.copy(actionEnCours = "provisionner:$etapeId", messageTransfertLocal = null) }
        when (val r = safeApiCall { ProvisionTrancheCall(model.repository, missionId, etapeId, cle, pin)() }) {
            is SuccessResult -> {
                model.state.update { it.copy(actionEnCours = null, jalonSelectionne = null, successMessage = "${formatPrice(r.data.montant)} bloqués.") }
                model.loadMissionDetail(missionId)
            }
            is ErrorResult -> model.state.update { it.copy(actionEnCours = null, messageTransfertLocal = r.message) }
            else -> model.state.update { it.copy(actionEnCours = null, messageTransfertLocal = "Erreur réseau.") }
        }
    }
}
