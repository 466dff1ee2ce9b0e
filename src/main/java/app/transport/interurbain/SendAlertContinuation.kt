package app.transport.interurbain

import com.brivaro.app.domain.transport.CorpsAlerteLigne
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.transport.submitAlerteLigne

/** Crée une alerte pour la ligne départ → arrivée et reflète l'envoi dans l'état. */
internal object SendAlertContinuation {
    suspend fun run(model: ReservationScreenModel, départ: String, arrivée: String, places: Int, jour: LocalDate?) {
        // Clears the previous alert error before sending; alerteEnvoi stays true until the call
        // returns.
        model.state.update { it.copy(alerteEnvoi = true, erreurAlerte = null) }
        val résultat = safeApiCall {
            model.repository.submitAlerteLigne(CorpsAlerteLigne(départ, arrivée, places, jour?.toString()))
        }
        // alerteCreee is true only for a SuccessResult.
        model.state.update {
            it.copy(
                alerteEnvoi = false,
                alerteCreee = résultat is SuccessResult,
                erreurAlerte = messageOf(résultat),
            )
        }
    }
}
