/*
 * Pays one month's rent for a lease from the tenant's wallet, then reloads the lease in tenant
 * mode.
 */
package app.feature.immobilier

import app.mapping.MoneyFormatter
import app.network.SuccessResult
import com.brivaro.app.domain.immobilier.moisLisible
import kotlinx.coroutines.flow.update

/**
 * Encaisse un terme de loyer depuis le portefeuille du locataire, puis recharge le bail.
 */
internal suspend fun RentPaymentCollect(viewModel: BailViewModel, bailId: String, month: String) {
    // Clears any earlier message and error so the state shows only this payment's outcome.
    viewModel.state.update { it.copy(submitting = true, message = null, error = null) }
    val result = viewModel.repository.payerLoyer(bailId, month)
    if (result is SuccessResult) {
        val payment = result.data
        // The confirmation uses the month and amount the server sent back, not the month that was
        // requested.
        viewModel.state.update {
            it.copy(
                message = "Paiement du loyer de ${moisLisible(payment.mois)} " +
                    "transmis : ${MoneyFormatter.format(payment.montant, "GNF")} " +
                    "vont être débités de votre portefeuille.",
                submitting = false,
            )
        }
        // The lease is reloaded only after a successful payment.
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
