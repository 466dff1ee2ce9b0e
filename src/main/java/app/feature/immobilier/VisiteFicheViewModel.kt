package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.immobilier.VisiteImmobilier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The visit side of a property page: who reads it, my visit of this property, the messages. */
data class FicheState(
    val userId: String? = null,
    val visite: VisiteImmobilier? = null,
    val envoiEnCours: Boolean = false,
    val erreur: String? = null,
    val avertissement: String? = null,
    val info: String? = null,
    val alerte: String? = null,
) {
    val isSaving: Boolean get() = envoiEnCours
}

/** The visit sheet of a property page: my visit of the property, and the request of one. */
class VisiteFicheViewModel(private val api: ImmobilierRepository, private val auth: AuthManager) : ScreenModel {
    private val state = MutableStateFlow(FicheState())
    val uiState: StateFlow<FicheState> = state

    fun loadFiche(bienId: String) {
        state.update { it.copy(userId = auth.currentSession()?.userId) }
        if (state.value.userId == null) return
        screenModelScope.launch {
            val result = api.mesVisites()
            if (result is SuccessResult) state.update { s -> s.copy(visite = result.data.firstOrNull { it.bienId == bienId }) }
        }
    }

    /** Asks for a visit on [date] (yyyy-MM-dd) at [heure] (HH:mm). */
    fun enregistrer(bienId: String, date: String, heure: String) {
        if (state.value.envoiEnCours) return
        state.update { it.copy(envoiEnCours = true, erreur = null, info = null) }
        screenModelScope.launch {
            val result = api.demanderVisite(bienId, "${date}T$heure:00", null, null)
            state.update {
                if (result is SuccessResult) it.copy(envoiEnCours = false, visite = result.data, info = "Demande de visite envoyée au propriétaire.")
                else it.copy(envoiEnCours = false, erreur = result.errorMessage)
            }
        }
    }
}
