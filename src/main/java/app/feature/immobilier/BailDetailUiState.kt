package app.feature.immobilier

import app.network.ApiResult
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import com.brivaro.app.data.immobilier.FraisLocataire
import com.brivaro.app.data.immobilier.IncidentLocation
import com.brivaro.app.data.immobilier.InfosPaiementLoyer
import kotlinx.coroutines.flow.update

/** The lease page of [BailViewModel]: the lease, this month's rent, the fees, the incidents, the mandate. */
data class BailDetailUiState(
    val bail: BailDetail?,
    val paiement: InfosPaiementLoyer?,
    val frais: List<FraisLocataire>,
    val incidents: List<IncidentLocation>,
    val mandat: EtatMandatPrelevement?,
    val currentUserId: String?,
    val loading: Boolean,
    val submitting: Boolean,
    val error: String?,
    val message: String?,
    val relanceMessage: String? = null,
) {
    /** A load or a gesture running, under the cards' names for it. */
    val isLoading get() = loading || submitting
    val enCours get() = isLoading
    val isBusy get() = isLoading
}

/** [BailViewModel.load]: reads lease [bailId]; the direct-debit mandate, the tenant's, only [asTenant]. */
class AirtimeViewModel(private val viewModel: BailViewModel, private val asTenant: Boolean, private val bailId: String) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(loading = true, error = null) }
        val repository = viewModel.repository
        val bail = repository.bail(bailId)
        val paiement = repository.infosPaiement(bailId)
        val frais = repository.frais(bailId)
        val incidents = repository.incidents(bailId)
        val mandat = if (asTenant) repository.mandatPrelevement(bailId).valueOrNull else null
        viewModel.state.update {
            it.copy(bail = bail.valueOrNull, paiement = paiement.valueOrNull, frais = frais.valueOrNull.orEmpty(),
                incidents = incidents.valueOrNull.orEmpty(), mandat = mandat, currentUserId = viewModel.session.currentSession()?.userId,
                loading = false, error = bail.errorMessage)
        }
    }
}

/**
 * [BailViewModel.launchAction]: runs [block] (the call's result, then what to do with its data); on success
 * shows [message] and reads the lease again, else shows the refusal.
 */
class BailActionHelper(
    private val viewModel: BailViewModel,
    private val block: suspend () -> Pair<Any?, Any?>,
    private val message: String?,
) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(loading = true, error = null, message = null) }
        val (result, onSuccess) = block()
        if (result is SuccessResult<*>) {
            @Suppress("UNCHECKED_CAST")
            (onSuccess as? (Any?) -> Unit)?.invoke(result.data)
            viewModel.state.update { it.copy(loading = false, message = message) }
            viewModel.state.value.bail?.let { AirtimeViewModel(viewModel, it.mesRoles.estLocataire, it.id)() }
        } else {
            viewModel.state.update { it.copy(loading = false, error = (result as? ApiResult<*>).errorMessage) }
        }
    }
}
