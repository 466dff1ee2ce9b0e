package app.immobilier.screens

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import app.feature.immobilier.BailViewModel
import app.feature.immobilier.RentPaymentCollect
import app.feature.immobilier.SecondaryStringCoroutine
import app.feature.immobilier.TertiaryStringCoroutine
import kotlinx.coroutines.launch

// Soumission du secret saisi pour un bail : ferme la demande, puis lance l'action choisie par `arity`.
private class SecretSubmitLambda<T>(
    private val viewModel: BailViewModel,
    private val screen: BailDetailScreen,
    private val secretState: MutableState<T?>,
    private val arity: Int,
) : (String) -> Unit {

    override fun invoke(secret: String) {
        // The secret state is cleared before any action. The prompt closes even when branch 0
        // skips the launch.
        secretState.value = null
        val bailId = screen.bailId
        when (arity) {
            0 -> {
                // Rien n'est lancé tant qu'un envoi est en cours.
                if (!viewModel.state.value.submitting) {
                    viewModel.screenModelScope.launch { RentPaymentCollect(viewModel, bailId, secret) }
                }
            }
            // Any arity other than 0 or 1 takes the Tertiary path. Both paths go through
            // launchAction.
            1 -> viewModel.launchAction(null, SecondaryStringCoroutine(viewModel, bailId, secret)::invoke)
            else -> viewModel.launchAction(null, TertiaryStringCoroutine(viewModel, bailId, secret)::invoke)
        }
    }
}
