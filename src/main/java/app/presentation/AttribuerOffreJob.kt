/*
 * Runs an offer attribution for MissionsViewModel and maps the result into _uiState. The loading
 * and attributing flags go up first, and every outcome lowers both. Success posts a confirmation
 * and calls onSuccess. An API error may open a PIN request. A network failure posts a retry
 * notice. Errors go to errorPassCodeMission while a PIN request is open, and to errorContabo
 * otherwise.
 */
package app.presentation

import app.math.formatSequestre
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.repositories.GesteOffre
import kotlinx.coroutines.flow.update

internal suspend fun MissionsViewModel.attribuerOffreJob(
    offreId: String, code: String, result: String, details: String
) {
    // Clearing the earlier messages here keeps a previous attempt's text from showing while this
    // call runs.
    _uiState.update {
        it.copy(
            paymentMessage = null,
            isLoading = true,
            errorPassCodeMission = null,
            isAttributing = true,
            errorContabo = null
        )
    }
    val result = app.network.safeApiCall { com.brivaro.app.data.repositories.AttribuerOffreDemandeRequest(repository, offreId, code, result, details).execute() }
    when (result) {
        is SuccessResult -> {
            // passCodeMission is reset on success and on API error, but kept on network failure.
            passCodeMission = null
            val offre: GesteOffre? = result.data
            // Le texte du séquestre prime ; à défaut, celui sans séquestre.
            val sequestre = formatSequestre(offre?.sequestre) ?: offre?.sansSequestre
            // Example: if formatSequestre yields null and sansSequestre is null, listOfNotNull
            // drops the null and the message is only the fixed sentence.
            _uiState.update {
                it.copy(
                    paymentMessage = listOfNotNull(
                        "Offre attribuée. Les autres candidatures sont refusées.",
                        sequestre
                    ).joinToString(" "),
                    pinRequiredSaleId = null,
                    isLoading = false,
                    isAttributing = false
                )
            }
            // On success the offer is read again; no PIN request opens for an offer already attributed.
            onSuccess(offreId)
        }

        is ErrorResult -> {
            passCodeMission = null
            // onPinRequired runs before the state update, so the routing below reads whatever
            // pinRequiredSaleId it leaves.
            if (result.details?.get("code") == "PIN_REQUIS") onPinRequired(offreId)
            // Avec une demande de PIN ouverte, l'erreur s'affiche dans cette demande.
            _uiState.update {
                if (it.pinRequiredSaleId != null) it.copy(
                    isLoading = false,
                    errorPassCodeMission = result.message,
                    isAttributing = false
                )
                else it.copy(isLoading = false, isAttributing = false, errorContabo = result.message)
            }
        }

        is NetworkError -> _uiState.update {
            // The message is fixed text, routed the same way as an API error.
            val message =
                "Connexion interrompue : l'attribution est peut-être passée. Réessayez, rien ne sera bloqué deux fois."
            if (it.pinRequiredSaleId != null) it.copy(
                isLoading = false,
                errorPassCodeMission = message,
                isAttributing = false
            ) else it.copy(isLoading = false, isAttributing = false, errorContabo = message)
        }
    }
}
