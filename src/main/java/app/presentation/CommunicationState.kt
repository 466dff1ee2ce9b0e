/*
 * Loads the merchant marketing dashboard into the state of the CommunicationViewModel given,
 * through its communicationRepository; AdditionalFields holds the dashboard, erreur and chargement
 * the loader copies, with templates, campaigns and send flags.
 */
package app.presentation

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.CommunicationDashboard
import com.brivaro.app.data.repositories.TemplateMessage
import com.brivaro.app.data.repositories.communicationDashboardRequest
import kotlinx.coroutines.flow.update

/** The merchant marketing dashboard's state. */
data class AdditionalFields(
    val dashboard: CommunicationDashboard?,
    val templates: List<TemplateMessage>,
    val campagnes: List<String>,
    val erreur: String?,
    val chargement: Boolean,
    val envoiEnCours: Boolean,
    val confirmation: String?,
)

/** Loads the communication dashboard (GET /communication) into the model's state. */
internal class FinanceClientHolder(private val model: CommunicationViewModel) {
    suspend operator fun invoke() {
        // Only chargement is set here, so a previous error stays shown until a success clears it.
        model.state.update { it.copy(chargement = true) }
        // Any other result takes the else branch and a fixed message; every branch turns
        // chargement off.
        when (val result = safeApiCall { communicationDashboardRequest(model.communicationRepository) }) {
            is SuccessResult -> model.state.update { it.copy(dashboard = result.data, chargement = false, erreur = null) }
            is ErrorResult -> model.state.update { it.copy(chargement = false, erreur = result.message) }
            else -> model.state.update { it.copy(chargement = false, erreur = "Pas de connexion au serveur.") }
        }
    }
}
