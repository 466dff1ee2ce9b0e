package app.agriculture

import app.agriculture.api.AgricultureClient
import app.math.messageOf
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Fiche d'une récolte et son achat ([purchaseRecolte]). */
class RecolteDetailScreenModel(val repository: AgricultureClient) : ScreenModel {
    val state = MutableStateFlow(RecolteDetailState())
    val uiState: StateFlow<RecolteDetailState> = state.asStateFlow()

    fun loadRecolte(recolteId: String) {
        screenModelScope.launch {
            state.update { it.copy(recolteId = recolteId, chargement = true, erreur = null) }
            val result = repository.fetchRecolte(recolteId)
            state.update { it.copy(recolte = (result as? SuccessResult)?.data ?: it.recolte, chargement = false, erreur = messageOf(result)) }
        }
    }

    /** The glue's name for [purchaseRecolte]. */
    fun acheter(recolteId: String, quantite: Int, livraison: Boolean, adresse: String, secret: String) =
        purchaseRecolte(recolteId, quantite, livraison, adresse, secret)

    fun chargeRécolte(recolteId: String) = loadRecolte(recolteId)

    /** Buys [quantite] kg of the shown harvest, picked up at the producer, paid with the PIN [secret]. */
    fun passerCommande(quantite: Int, secret: String) {
        val recolteId = state.value.recolteId ?: return
        purchaseRecolte(recolteId, quantite, false, "", secret)
    }
}
