package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.ConfrontationEtatsLieux
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State of a lease's inspection reports: the reports, the condition scale, the comparison. */
data class EtatsDesLieuxUiState(
    val encours: Boolean = false,
    val constats: List<ConstatEtatLieux> = emptyList(),
    val echelle: List<EchelonEtatLieux> = emptyList(),
    val confrontation: ConfrontationEtatsLieux? = null,
    val message: String? = null,
)

/** The screen model under the name the inspection's glue and item calls use. */
typealias EtatLieuxModel = EtatsDesLieuxViewModel

/** The screen model of `EtatsDesLieuxScreen` (J157): load, open a report, sign it. */
class EtatsDesLieuxViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(EtatsDesLieuxUiState())

    fun charger(bailId: String) = lancer { recharger(bailId, null) }

    /** Opens the check-in or check-out report [type] of the lease. */
    fun preparer(bailId: String, type: String) = lancer {
        val r = repository.ouvrirEtatDesLieux(bailId, type)
        recharger(bailId, if (r is SuccessResult) "État des lieux ouvert." else errorMessage(r))
    }

    /** Signs [constat] on my side. */
    fun valider(bailId: String, constat: ConstatEtatLieux) = lancer {
        val r = repository.signerEtatDesLieux(constat.id)
        val message = if (r !is SuccessResult) errorMessage(r)
        else if (r.data.complet) "Constat signé par les deux parties : il fait foi."
        else "Votre signature est posée. L'autre partie doit encore signer."
        recharger(bailId, message)
    }

    private fun lancer(bloc: suspend () -> Unit) {
        state.update { it.copy(encours = true) }
        screenModelScope.launch { bloc() }
    }

    private suspend fun recharger(bailId: String, message: String?) {
        val constats = repository.etatsDesLieux(bailId)
        val echelle = repository.echelleEtatLieux()
        val confrontation = repository.confrontation(bailId)
        state.update {
            it.copy(
                encours = false,
                constats = (constats as? SuccessResult)?.data ?: it.constats,
                echelle = (echelle as? SuccessResult)?.data ?: it.echelle,
                confrontation = (confrontation as? SuccessResult)?.data,
                message = message ?: errorMessage(constats),
            )
        }
    }
}
