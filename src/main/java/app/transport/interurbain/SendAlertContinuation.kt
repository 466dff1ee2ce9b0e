package app.transport.interurbain

import com.brivaro.app.domain.transport.CorpsAlerteLigne
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import network.ClientResult
import util.messageErreur

/** Crée une alerte pour la ligne départ → arrivée et reflète l'envoi dans l'état. */
internal object SendAlertContinuation {
    suspend fun run(model: ReservationScreenModel, départ: String, arrivée: String, places: Int, jour: LocalDate?) {
        // Clears the previous alert error before sending; alerteEnvoi stays true until the call
        // returns.
        model.state.update { it.copy(alerteEnvoi = true, erreurAlerte = null) }
        val résultat = model.clientHolder.submitAlerteLigne(
            CorpsAlerteLigne(départ, arrivée, places, jour?.toString()),
        )
        // alerteCreee is true only for ClientResult.Ok.
        model.state.update {
            it.copy(
                alerteEnvoi = false,
                alerteCreee = résultat is ClientResult.Ok,
                erreurAlerte = messageErreur(résultat),
            )
        }
    }
}
