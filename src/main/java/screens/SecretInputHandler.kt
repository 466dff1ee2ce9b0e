package screens

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.express.EnvoiRelaisCree
import app.transfer.ExpressViewModel
import app.transfer.EnvoiRelaisCreeSubmit
import kotlinx.coroutines.launch

/**
 * Receives the secret typed in the dialog and hides the dialog. In mode 0 it submits the
 * pending relay shipment; any other mode hands the secret to the view model.
 */
internal class SecretInputHandler(
    private val viewModel: ExpressViewModel,
    private val visibleState: MutableState<Boolean>,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(secret: String) {
        // Hidden first, so the dialog closes even when nothing is submitted.
        visibleState.value = false
        when (mode) {
            0 -> {
                val pending: EnvoiRelaisCree? = viewModel.state.value.envoiRelais
                // Without a pending shipment, or while a submission is running, the secret is
                // dropped.
                if (pending != null && !viewModel.state.value.soumissionEnCours) {
                    // Launched in the view model's scope, so the submission outlives the dialog.
                    viewModel.screenModelScope.launch {
                        EnvoiRelaisCreeSubmit(viewModel, pending, secret)
                    }
                }
            }
            else -> viewModel.validerSecret(secret)
        }
    }
}
