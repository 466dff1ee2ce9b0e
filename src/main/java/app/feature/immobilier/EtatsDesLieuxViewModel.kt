package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.ConfrontationEtatsLieux
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import com.brivaro.app.data.immobilier.PosteEtatLieux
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
    /** The report opened in the list (tapped again, it closes), and its items as read last. */
    val selectedConstatId: String? = null,
    val postes: List<PosteEtatLieux> = emptyList(),
)

/** The screen model under the name the inspection's glue and item calls use. */
typealias EtatLieuxModel = EtatsDesLieuxViewModel

/** The screen model of `EtatsDesLieuxScreen`: load, open a report, record its items, sign it. */
class EtatsDesLieuxViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(EtatsDesLieuxUiState())

    fun charger(bailId: String) = lancer { recharger(bailId, null) }

    /** Opens the check-in or check-out report [type] of the lease. */
    fun preparer(bailId: String, type: String) = lancer {
        val r = repository.ouvrirEtatDesLieux(bailId, type)
        recharger(bailId, if (r is SuccessResult) "État des lieux ouvert." else errorMessage(r))
    }

    /** Signs [constat] on my side. */
    fun valider(bailId: String, constat: ConstatEtatLieux) = loadConstat(bailId, immobilier.LinkUiState(this, constat.id))

    /** Runs [action] on a report of the lease (glue evralin `ScreenActionLambda` 25), then reads them again with its message. */
    fun loadConstat(bailId: String, action: suspend () -> String?) = lancer { recharger(bailId, action()) }

    /** Records [poste] on report [constatId], then reads its items and the lease's reports again with the outcome. */
    fun relever(bailId: String, constatId: String, poste: CorpsPosteEtatLieux) = lancer {
        val (succes, erreur) = posteEtatLieux(this, constatId, poste) {}
        EtatLieuxConstat(this, constatId, null)(screenModelScope)
        recharger(bailId, succes ?: erreur)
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

/** The lease's reports loaded as the coroutine body the inspection's list launches ([suite] is false from it). */
class EtatLieuxLoad(
    private val viewModel: EtatsDesLieuxViewModel,
    @Suppress("UNUSED_PARAMETER") suite: Boolean,
    private val bailId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.charger(bailId)
}

/** Reads the items of report [constatId] (`GET /immobilier/etats-lieux/{id}/postes`), afresh each time it is opened. */
class EtatLieuxConstat(
    private val viewModel: EtatsDesLieuxViewModel,
    private val constatId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val result = viewModel.repository.postesEtatLieux(constatId)
        viewModel.state.update {
            if (result is SuccessResult) it.copy(postes = result.data) else it.copy(message = errorMessage(result))
        }
    }
}
