/*
 * Handles the offer form's submit. It reads the form's state values, builds an input with
 * OffreFormComponents.buildOffreInput, validates it, and writes any message into error. Only when
 * that message is null does it launch an update or a create in the view model's screenModelScope.
 * For creation, viewModel.lastCreateRequest keeps the last input with its idempotency key, so a
 * resubmission of identical data reuses that key.
 */
package feature.missions.screens

import androidx.compose.runtime.MutableState
import app.math.IdGenerator
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode
import app.presentation.MissionsViewModel
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected,
 * such as a button's onClick.
 */
internal class OffreSubmitAction(
    private val form: MissionsNouvelleOffreScreen,
    private val viewModel: MissionsViewModel,
    val titre: MutableState<String>,
    private val description: MutableState<String>,
    private val type: MutableState<JobContractType>,
    private val categorieId: MutableState<out String?>,
    private val budgetMin: MutableState<String>,
    private val budgetMax: MutableState<String>,
    private val modePaiement: MutableState<PricingMode?>,
    private val region: MutableState<String>,
    private val competences: MutableState<String>,
    private val dureeEstimee: MutableState<String>,
    private val urgent: MutableState<Boolean>,
    private val remote: MutableState<Boolean>,
    val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // A non-null offerId on the form means editing that offer, and null means creating a new
        // one.
        val editingId = form.offerId
        if (editingId != null) {
            // En modification, urgent et remote sont repris explicitement dans la demande
            val input = OffreFormComponents.buildOffreInput(titre.value, description.value, type.value, categorieId.value, budgetMin.value, budgetMax.value, modePaiement.value, region.value, competences.value, dureeEstimee.value, urgent.value, remote.value)
                .copy(isRemote = remote.value, isUrgent = urgent.value)
            // validateOffre returns a message or null, and the message stays in error for the form
            // to display.
            error.value = OffreFormComponents.validateOffre(input)
            // Launched in screenModelScope, so the update runs in the view model's scope rather
            // than in composition.
            if (error.value == null) viewModel.screenModelScope.launch { viewModel.updateOffre(input, editingId).isSuccess }
        } else {
            val input = OffreFormComponents.buildOffreInput(titre.value, description.value, type.value, categorieId.value, budgetMin.value, budgetMax.value, modePaiement.value, region.value, competences.value, dureeEstimee.value, urgent.value, remote.value)
            error.value = OffreFormComponents.validateOffre(input)
            if (error.value == null) {
                // Réutilise la clé d'idempotence si la même demande est renvoyée
                val cached = viewModel.lastCreateRequest
                // The stored key is reused only when the cached input equals the new one by ==.
                // Pressing submit twice with the same fields sends the same "offre-…" key, while
                // changing any field produces a fresh key.
                val idempotencyKey = (cached?.takeIf { it.first == input }?.second)
                    ?: "offre-${IdGenerator.newId()}"
                // Stored before the launch, so a second press made while the first request is
                // still running also finds this key.
                viewModel.lastCreateRequest = input to idempotencyKey
                viewModel.screenModelScope.launch { viewModel.createOffre(input, idempotencyKey).isSuccess }
            }
        }
    }
}
