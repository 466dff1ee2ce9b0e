package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.ApiResult
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import com.brivaro.app.data.immobilier.FraisLocataire
import com.brivaro.app.data.immobilier.InfosPaiementLoyer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A tenant's entry fees (the fee record under the name the lease page reads). */
typealias FraisEntree = FraisLocataire

/** The lease page: the lease, this month's rent, the entry fees, the direct-debit mandate. */
data class BailDetailImmoState(
    val bail: BailDetail? = null,
    val paiement: InfosPaiementLoyer? = null,
    val frais: List<FraisEntree> = emptyList(),
    val mandat: EtatMandatPrelevement? = null,
    val isLoading: Boolean = true,
    val isBusy: Boolean = false,
    val erreur: String? = null,
    val message: String? = null,
) {
    val paiements get() = bail?.paiements.orEmpty()
    val isPaying get() = isBusy
}

/** The lease page's model: each money gesture is asked by the tenant and confirmed with the PIN. */
class BailDetailImmoViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(BailDetailImmoState())

    fun charger(bailId: String) {
        screenModelScope.launch { recharger(bailId) }
    }

    private suspend fun recharger(bailId: String) {
        state.update { it.copy(isLoading = true) }
        val bail = repository.bail(bailId)
        val paiement = repository.infosPaiement(bailId)
        val frais = repository.frais(bailId)
        val mandat = repository.mandatPrelevement(bailId)
        state.update {
            it.copy(bail = bail.valueOrNull, paiement = paiement.valueOrNull, frais = frais.valueOrNull.orEmpty(), mandat = mandat.valueOrNull,
                isLoading = false, erreur = bail.errorMessage ?: it.erreur)
        }
    }

    /** Runs a payment [task] of lease [bailId] unless one is already running. */
    fun launchPayment(bailId: String, task: suspend CoroutineScope.() -> Unit) {
        if (!state.value.isBusy) screenModelScope.launch(block = task)
    }

    fun payerLoyer(bailId: String, pin: String) = geste(bailId, "Loyer payé.") { repository.payerLoyer(bailId, pin) }

    fun accepterFraisEntree(bailId: String, frais: FraisEntree, pin: String) =
        geste(bailId, "Frais d'entrée payés.") { repository.payerFrais(bailId, frais.bailLocataireId, pin) }

    /** Signs the direct-debit mandate on the lease's payment day (else its first day, up to the 28th). */
    fun autoriserMandat(bailId: String, mandatId: String, signature: String) {
        val jour = state.value.mandat?.contrat?.jourPaiement ?: state.value.bail?.dateDebut?.drop(8)?.take(2)?.toIntOrNull()?.coerceIn(1, 28) ?: 1
        geste(bailId, "Prélèvement automatique activé.") { repository.signerMandat(mandatId, signature, jour) }
    }

    fun revoquerMandat(bailId: String, signature: String) = geste(bailId, "Prélèvement automatique révoqué.") { repository.revoquerMandat(bailId, signature) }

    fun accepterReduction(bailId: String, signature: String) = geste(bailId, "Nouveau montant accepté.") { repository.accepterAvenant(bailId, signature) }

    /** Runs [call]; on success shows [succes] and reloads the lease, else shows the refusal. */
    private fun geste(bailId: String, succes: String, call: suspend () -> ApiResult<*>) {
        if (state.value.isBusy) return
        screenModelScope.launch {
            state.update { it.copy(isBusy = true, erreur = null, message = null) }
            val result = call()
            state.update { it.copy(isBusy = false, erreur = result.errorMessage, message = if (result is SuccessResult) succes else null) }
            if (result is SuccessResult) recharger(bailId)
        }
    }
}
