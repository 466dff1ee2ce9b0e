/*
 * Settles a tenant's entry fees on a lease through the given operator, and reloads the lease in
 * tenant mode when that succeeds.
 */
package app.feature.immobilier

import app.mapping.MoneyFormatter
import app.network.SuccessResult
import com.brivaro.app.data.immobilier.FraisLocataire
import kotlinx.coroutines.flow.update

/**
 * Règle les frais d'entrée d'un locataire, puis recharge le bail.
 */
private suspend fun RenterFeePayment(
    viewModel: BailViewModel,
    bailId: String,
    fees: FraisLocataire,
    operator: String,
) {
    viewModel.state.update { it.copy(submitting = true, message = null, error = null) }
    // The call is made with the tenant's lease entry id taken from fees, together with the lease
    // id.
    val result = viewModel.repository.payerFrais(bailId, fees.bailLocataireId, operator)
    if (result is SuccessResult) {
        val settlement = result.data
        // An amount of 0.0 or less gives the nothing-was-due message. For example, 0.0 gives that
        // message, while 150000.0 is formatted in the currency the server sent back.
        val message = if (settlement.montant > 0.0) {
            "Frais d'entrée réglés : ${MoneyFormatter.format(settlement.montant, settlement.devise)}."
        } else {
            "Aucun frais d'entrée n'était dû."
        }
        viewModel.state.update { it.copy(message = message, submitting = false) }
        viewModel.load(bailId, asTenant = true)
    } else {
        viewModel.state.update {
            it.copy(
                error = errorMessage(result),
                submitting = false,
            )
        }
    }
}
