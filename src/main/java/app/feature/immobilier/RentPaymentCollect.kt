package app.feature.immobilier

import com.brivaro.app.domain.immobilier.moisLisible
import kotlinx.coroutines.flow.update

/**
 * Encaisse un terme de loyer depuis le portefeuille du locataire, puis recharge le bail.
 */
private suspend fun RentPaymentCollect(viewModel: InscriptionModel, bailId: String, month: String) {
    // Clears the earlier message and error so only this payment's outcome shows.
    viewModel.state.update { it.copy(submitting = true, message = null, error = null) }
    val result = viewModel.client.RentPayment(bailId, month)
    if (result is SuccessResult) {
        val payment = result.data
        viewModel.state.update {
            it.copy(
                message = "Paiement du loyer de ${moisLisible(payment.mois)} " +
                    "transmis : ${MoneyFormatter.format(payment.montantTotal, "GNF")} " +
                    "vont être débités de votre portefeuille.",
                submitting = false,
            )
        }
        // The bail is reloaded with force = true only on success; a failure leaves it as it was.
        viewModel.loadBail(bailId, force = true)
    } else {
        viewModel.state.update {
            it.copy(
                error = errorMessage(result),
                submitting = false,
            )
        }
    }
}
