/*
 * Polls one airtime transaction by id until it reaches a final status, writing the result into the
 * view model's shared state flow. Each attempt waits, then reads the transaction. A confirmed
 * status, or one in StatutsAirtime.ECHECS, sets the matching step and ends polling. Null data, any
 * other status, errors and network failures move on to the next attempt.
 */
package app.airtime

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.domain.wallet.StatutsAirtime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class AirtimeStatusPoller(
    private val model: AirtimeViewModel,
    private val id: String,
) {
    /**
     * 45 attempts at 4 seconds each give about 180 seconds, or three minutes, of polling.
     */
    private val maxAttempts = 45

    // Checks the transaction status every 4 seconds until it is final or the attempts run out.
    suspend fun CoroutineScope.poll() {
        repeat(maxAttempts) {
            delay(4_000L)
            // Returns without updating state once the coroutine is no longer active.
            if (!isActive) return
            when (val result = model.repository.getAirtimeTransaction(id)) {
                is SuccessResult -> {
                    // A success with no data counts as a spent attempt, not as a failure.
                    val commande = result.data ?: return@repeat
                    when (commande.statut) {
                        "confirmed" -> {
                            model.mutableState.update { state -> state.copy(etape = AirtimeStep.CONFIRMEE, commande = commande) }
                            return
                        }
                        in StatutsAirtime.ECHECS -> {
                            model.mutableState.update { state -> state.copy(etape = AirtimeStep.ECHOUEE, commande = commande) }
                            return
                        }
                    }
                }
                is ErrorResult, is NetworkError -> return@repeat
            }
        }

        // Reached only after every attempt ends without a final status; the stored order is left
        // as it was before polling began.
        model.mutableState.update { state -> state.copy(etape = AirtimeStep.ATTENTE_LONGUE) }
    }
}
