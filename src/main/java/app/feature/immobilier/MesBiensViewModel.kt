package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.MesBiensEtat
import app.immobilier.screens.MesBiensIntent
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** My properties (J134): the list, and the deletion of one. */
class MesBiensViewModel(private val api: ImmobilierRepository) : ScreenModel {
    private val etat = MutableStateFlow<MesBiensEtat>(MesBiensEtat.Initial)
    val uiState: StateFlow<MesBiensEtat> = etat

    fun onIntent(intent: MesBiensIntent) {
        screenModelScope.launch {
            if (intent is MesBiensIntent.SupprimerBienConfirme) {
                val suppression = api.supprimerBien(intent.bienId)
                if (suppression !is SuccessResult) {
                    etat.value = MesBiensEtat.Erreur(suppression.errorMessage ?: "Suppression impossible.")
                    return@launch
                }
            }
            etat.value = MesBiensEtat.Loading
            val result = api.mesBiens()
            etat.value = if (result is SuccessResult) MesBiensEtat.Contenu(result.data)
            else MesBiensEtat.Erreur(result.errorMessage ?: "Impossible de charger vos biens.")
        }
    }
}
