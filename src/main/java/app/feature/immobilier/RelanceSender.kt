/*
 * Sends a lease's reminders through the BailViewModel's repository and writes the outcome into its
 * state. Loading is set and old messages cleared first, then a success writes a count-based
 * message and any other result writes the error text.
 */
package app.feature.immobilier

import app.mapping.errorMessage
import app.network.SuccessResult
import com.brivaro.app.data.immobilier.RelanceResultat
import kotlinx.coroutines.flow.update

/** The landlord's reminders of the overdue months; also the coroutine body that the glue `paymentsheet.ui.ActionHandler` 5 launches. */
class RelanceSender(
    private val viewModel: BailViewModel,
    private val bailId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope, so the object can be launched as a suspend lambda.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.state.update { it.copy(loading = true, error = null, relanceMessage = null) }
        when (val result = viewModel.repository.envoyerRelances(bailId)) {
            is SuccessResult -> viewModel.state.update {
                // Assumes the data is RelanceResultat; a count of 3 yields "3 relances envoyées au
                // locataire."
                it.copy(loading = false, relanceMessage = when (val n = (result.data as RelanceResultat).relancesEnvoyees) {
                    0 -> "Aucune échéance en retard : aucune relance envoyée."
                    1 -> "1 relance envoyée au locataire."
                    else -> "$n relances envoyées au locataire."
                })
            }
            else -> viewModel.state.update { it.copy(loading = false, error = errorMessage(result)) }
        }
    }
}
