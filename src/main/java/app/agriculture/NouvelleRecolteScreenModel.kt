package app.agriculture

import app.agriculture.api.AgricultureClient
import app.math.messageOf
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.agriculture.PublicationRecolte
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NouvelleRecolteScreenModel(
    private val repository: AgricultureClient,
) : ScreenModel {

    private val _state = MutableStateFlow(NouvelleRecolteState(false, null, false, null))
    val state: StateFlow<NouvelleRecolteState> = _state.asStateFlow()
    val stateFlow: StateFlow<NouvelleRecolteState> get() = state

    /** The form's fields; its « JJ/MM/AAAA » dates are sent as « AAAA-MM-JJ ». */
    fun publish(produit: String?, variete: String, prixParKg: Double?, quantiteKg: Long?, qualite: String, bio: Boolean, dateRecolte: String, dateDisponibilite: String, commentaire: String) {
        fun iso(date: String) = date.trim().split('/').reversed().joinToString("-")
        publish(PublicationRecolte(produit?.trim(), variete.trim(), prixParKg ?: 0.0, quantiteKg ?: 0, qualite, bio, iso(dateRecolte), iso(dateDisponibilite), commentaire.trim()))
    }

    fun publish(recolte: PublicationRecolte) {
        screenModelScope.launch {
            // erreur and pasProducteur are cleared on each try so a past failure does not linger.
            _state.update { it.copy(envoi = true, erreur = null, pasProducteur = false) }
            when (val result = repository.postRecolte(recolte)) {
                is SuccessResult -> _state.update { it.copy(envoi = false, publiee = result.data) }
                is ErrorResult -> _state.update { it.copy(envoi = false, erreur = result.message, pasProducteur = result.code == 403) }
                is NetworkError -> _state.update { it.copy(envoi = false, erreur = messageOf(result)) }
            }
        }
    }

    /** The published harvest's page is open: the form lets it go, so coming back (or a next harvest) doesn't open it again. */
    fun publieeOuverte() = _state.update { it.copy(publiee = null) }
}
