/*
 * Sends either an offer on a property or a counter-offer, depending on the handler type, then
 * records the returned offer or an error message in the state, with enCours marking the call as in
 * flight.
 */
package app.feature.immobilier

import app.immobilier.remote.ContreOffre
import app.immobilier.remote.PostOffreVente
import app.mapping.libelleErreur
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.CorpsOffreVente
import kotlinx.coroutines.flow.update

/**
 * Envoie une offre sur un bien ou une contre-offre. L'offre rendue, ou l'erreur, est inscrite
 * dans l'état.
 */
internal suspend fun FilterViewModel.offreVente(action: OffreSubmitHandler, vente: CorpsOffreVente) {
    state.update { it.copy(enCours = true, message = null) }
    // This when has no else branch, so it compiles only if these two types cover every
    // OffreSubmitHandler.
    val result = when (action) {
        is OffreSubmitHandlerF -> safeApiCall(PostOffreVente(repository, action.bienId, vente, null))
        is ChipLabelContent -> safeApiCall(ContreOffre(repository, action.offreId, vente, null))
    }
    state.update {
        when (result) {
            is SuccessResult -> it.copy(enCours = false, offre = result.data)
            else -> it.copy(enCours = false, message = libelleErreur(result))
        }
    }
}
