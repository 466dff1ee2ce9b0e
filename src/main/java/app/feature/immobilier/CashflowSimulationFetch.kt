/*
 * Runs a cashflow simulation through the repository and returns a copy of the given state that
 * holds its data and error message.
 */
package app.feature.immobilier

import com.brivaro.app.data.immobilier.CorpsSimulationCashflow

internal suspend fun CashflowSimulationFetch(
    ctx: SimulationScreenModel,
    current: SimulationState,
    input: CorpsSimulationCashflow,
): SimulationState =
    ctx.repository.simulateCashflow(input).let { result ->
        current.copy(
            cashflow = dataOrNull(result),
            error = errorMessage(result),
        )
    }
