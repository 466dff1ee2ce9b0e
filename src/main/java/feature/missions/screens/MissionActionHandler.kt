/*
 * Packs three unrelated click actions into one zero-argument callback, chosen by the constructor
 * that built it. The fields are stored under loose types (ScreenModel, Any, MutableState<*>) and
 * cast back in invoke according to kind, so each field's real type depends on the constructor
 * used. Kinds 0 and 1 first reset a piece of dialog state, then launch validerEtape or
 * envoyerCommentaire in the view model's screenModelScope, but only when no action is already in
 * progress. Kind 2 reads three text states and calls envoyerDemande synchronously.
 */
package feature.missions.screens

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.EtapeMission
import app.presentation.MissionsViewModel
import com.brivaro.app.feature.viewmodels.OffreDemandeViewModel
import kotlinx.coroutines.launch

class MissionActionHandler : () -> Unit {
    // 0: validate an etape, 1: send a comment on a mission, 2: send an offer request
    private val kind: Int
    /**
     * Each field's meaning depends on kind: source is the detail screen for kinds 0 and 1 but the
     * remarks text state for kind 2, and extra is an EtapeMission, a comment state or a message
     * state.
     */
    private val viewModel: ScreenModel
    private val source: Any
    private val state: MutableState<*>
    private val extra: Any

    constructor(model: MissionsViewModel, screen: MissionDetailScreen, visible: MutableState<Boolean>, text: MutableState<String>) {
        kind = 1
        viewModel = model
        source = screen
        state = visible
        extra = text
    }

    constructor(model: MissionsViewModel, screen: MissionDetailScreen, etape: EtapeMission, selectedEtape: MutableState<EtapeMission?>) {
        kind = 0
        viewModel = model
        source = screen
        extra = etape
        state = selectedEtape
    }

    constructor(model: OffreDemandeViewModel, montantPropose: MutableState<String>, remarks: MutableState<String>, message: MutableState<String>) {
        kind = 2
        viewModel = model
        state = montantPropose
        source = remarks
        extra = message
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (state as MutableState<EtapeMission?>).value = null
                val missionId = (source as MissionDetailScreen).missionId
                val etapeId = extra as EtapeMission
                val missionsViewModel = viewModel as MissionsViewModel
                // Only one mission action may run at a time
                if (missionsViewModel._uiState.value.actionInProgress == null) {
                    missionsViewModel.screenModelScope.launch {
                        missionsViewModel.validerEtape(missionId, etapeId)
                    }
                }
            }
            1 -> {
                (state as MutableState<Boolean>).value = false
                val missionId = (source as MissionDetailScreen).missionId
                // The comment text is read at click time, before the coroutine launches, so later
                // edits to the field do not change what is sent.
                val value = (extra as MutableState<*>).value as String
                val missionsViewModel = viewModel as MissionsViewModel
                if (missionsViewModel._uiState.value.actionInProgress == null) {
                    missionsViewModel.screenModelScope.launch {
                        missionsViewModel.envoyerCommentaire(missionId, value)
                    }
                }
            }
            else -> {
                val montant = state.value as String
                val remarks = (source as MutableState<*>).value as String
                val message = (extra as MutableState<*>).value as String
                // A blank message becomes null: "  " is sent as null, while "Bonjour" is sent as
                // is. The amount and remarks are passed unchanged, even when empty.
                val data = if (message.isBlank()) null else message
                (viewModel as OffreDemandeViewModel).envoyerDemande(montant, remarks, data)
            }
        }
    }
}
