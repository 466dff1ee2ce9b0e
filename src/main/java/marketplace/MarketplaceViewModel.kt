package marketplace

import app.marketplace.network.AccepterOffreCall
import app.marketplace.network.FetchEncheresInverseesCall
import app.marketplace.network.MarketplaceApi
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.marketplace.EnchereInversee
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** État du Marché tel que ses écrans le lisent. */
data class MarketplaceUiState(
    val encheres: List<EnchereInversee> = emptyList(),
    val chargement: Boolean = false,
    val erreur: String? = null,
)

/** Le Marché : ici les enchères inversées et l'acceptation d'une offre. */
class MarketplaceViewModel(private val api: MarketplaceApi) : ScreenModel {
    private val _uiState = MutableStateFlow(MarketplaceUiState())
    val uiState: StateFlow<MarketplaceUiState> = _uiState.asStateFlow()

    fun chargerEncheres(categorie: String? = null) {
        screenModelScope.launch {
            _uiState.update { it.copy(chargement = true, erreur = null) }
            val result = safeApiCall { FetchEncheresInverseesCall(api, categorie)() }
            _uiState.update { it.copy(encheres = (result as? SuccessResult)?.data ?: it.encheres, chargement = false, erreur = messageOf(result)) }
        }
    }

    /** Accepts [offreId] on [enchereId]; the auction is replaced by the server's answer. */
    fun accepterOffre(enchereId: String, offreId: String) {
        screenModelScope.launch {
            when (val result = safeApiCall { AccepterOffreCall(api, enchereId, offreId)() }) {
                is SuccessResult -> _uiState.update { s -> s.copy(encheres = s.encheres.map { if (it.id == enchereId) result.data else it }, erreur = null) }
                else -> _uiState.update { it.copy(erreur = messageOf(result)) }
            }
        }
    }
}
