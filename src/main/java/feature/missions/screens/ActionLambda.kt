/*
 * Two helpers pass an InscriptionModel's missionId to a MissionsViewModel: one removes that
 * mission straight away, the other launches a coroutine in the view model's screen scope to load
 * its details.
 */
package feature.missions.screens

import cafe.adriel.voyager.core.model.screenModelScope
import app.presentation.MissionsViewModel
import kotlinx.coroutines.launch

fun removeMissionAction(viewModel: MissionsViewModel, model: InscriptionModel) {
    val m = model
    val vm = viewModel
    val id = m.missionId
    vm.removeMission(id)
}

fun loadMissionDetailsAction(viewModel: MissionsViewModel, model: InscriptionModel) {
    val m = model
    val vm = viewModel
    val id = m.missionId
    // Launching in the view model's screenModelScope lets the caller stay non-suspending, and ties
    // the load to that scope's lifetime.
    vm.screenModelScope.launch {
        vm.loadMissionDetails(id)
    }
}
