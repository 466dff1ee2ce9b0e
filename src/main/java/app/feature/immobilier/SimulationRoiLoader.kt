/*
 * Runs a yield simulation for SimulationScreenModel.launchAction and returns a state copy with the
 * result and error message from the same call.
 */
package app.feature.immobilier

import app.math.errorMessage
import com.brivaro.app.data.immobilier.CorpsSimulationRoi

class SimulationRoiLoader(private val screenModel: SimulationScreenModel, private val roi: CorpsSimulationRoi) {
    suspend operator fun invoke(state: SimulationState): SimulationState {
        val result = screenModel.repository.simulationRoi(roi)
        return state.copy(roi = result.unwrap(), error = result.errorMessage())
    }
}
