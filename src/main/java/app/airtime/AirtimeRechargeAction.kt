/*
 * Submits one airtime recharge through the view model's repository and writes the outcome into the
 * view model's shared state flow. On success it moves the screen to the in-progress step, clears
 * the sending and PIN flags, stores the returned order and starts a status poller. On an error
 * result or a network failure it clears the sending flag and records a message.
 */
package app.airtime

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AirtimeRechargeAction(
    private val model: AirtimeViewModel,
    private val phoneNumber: String,
    private val amount: Long,
    private val provider: String,
) {
    suspend operator fun invoke() {
        when (val commande = model.repository.recordAirtime(phoneNumber, amount, provider)) {
            is SuccessResult -> {
                model.mutableState.update { state -> state.copy(etape = AirtimeStep.EN_COURS, envoiEnCours = false, demandePin = false, commande = commande.data) }
                val id = commande.data.id
                // Any earlier poller is cancelled first, so only one job updates the step for the
                // newest order; the view model also cancels pendingJob when returning to the form
                // and on dispose.
                model.pendingJob?.cancel()
                model.pendingJob = model.screenModelScope.launch { AirtimeStatusPoller(model, id).run { poll() } }
            }
            is ErrorResult -> model.mutableState.update { state -> state.copy(envoiEnCours = false, erreur = commande.message) }
            is NetworkError -> model.mutableState.update { state -> state.copy(envoiEnCours = false, erreur = "Connexion interrompue. Vérifiez vos recharges récentes avant de réessayer.") }
        }
    }
}
