/*
 * Holds one directory search as a State flow: load marks it loading, asks the repository with the
 * type, region and text filters, then stores either the list or the error.
 */
package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.immobilier.Prestataire
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** L'annuaire des prestataires immobiliers, filtré par type, région et texte. */
class PrestatairesImmoViewModel(private val api: ImmobilierRepository) : ScreenModel {
    /**
     * chargement starts true, so the screen shows loading until the first load ends.
     */
    data class State(
        val chargement: Boolean = true,
        val prestataires: List<Prestataire> = emptyList(),
        val erreur: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** Called from the screen's effect, which cancels a load whose filters have changed. */
    suspend fun load(type: String?, region: String?, recherche: String?) {
        _state.value = _state.value.copy(chargement = true, erreur = null)
        val result = api.prestataires(type, region, recherche)
        /**
         * Success builds a fresh State, dropping any error; failure keeps the previous list and
         * falls back to « Erreur inconnue. » when no message comes.
         */
        _state.value = if (result is SuccessResult) State(false, result.data) else _state.value.copy(chargement = false, erreur = result.errorMessage ?: "Erreur inconnue.")
    }
}
