/*
 * Runs a credit simulation for SimulationScreenModel.launchAction, which passes in the current
 * state and stores the returned copy with loading cleared.
 */
package app.feature.immobilier

import app.math.errorMessage
import com.brivaro.app.data.immobilier.CorpsSimulationCredit

class SimulationCreditLoader(private val screenModel: SimulationScreenModel, private val credit: CorpsSimulationCredit) {
    suspend operator fun invoke(state: SimulationState): SimulationState {
        val result = screenModel.repository.simulationCredit(credit)
        return state.copy(credit = result.unwrap(), error = result.errorMessage())
    }
}
