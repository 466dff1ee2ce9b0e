/*
 * Copies an existing OffreMission into the offer form's state holders. Nullable text becomes an
 * empty string, budgets become their text form, and the skill list becomes one comma-separated
 * string. The loaded flag stops later calls from overwriting what the user has typed since.
 */
package feature.missions.screens

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PricingMode

/** Préremplit les champs du formulaire avec l'offre existante, une seule fois (tant que `loaded` vaut `false`). */
private fun MissionFormPrefill(
    mission: OffreMission?,
    loaded: MutableState<Boolean>,
    titre: MutableState<String>,
    description: MutableState<String>,
    type: MutableState<JobContractType>,
    categorieId: MutableState<String?>,
    budgetMin: MutableState<String>,
    budgetMax: MutableState<String>,
    modePaiement: MutableState<PricingMode?>,
    region: MutableState<String>,
    competences: MutableState<String>,
    dureeEstimee: MutableState<String>,
    urgent: MutableState<Boolean>,
    remote: MutableState<Boolean>,
) {
    // With no mission yet, the form stays untouched and loaded stays false, so a later call can
    // still fill it.
    val detail = mission ?: return
    if (loaded.value) return
    titre.value = detail.titre
    description.value = detail.description ?: ""
    // An unknown type key keeps the current type, but an unknown payment key on the line below
    // sets modePaiement to null.
    JobContractType.entries.firstOrNull { it.cle == detail.type }?.let { type.value = it }
    categorieId.value = detail.categorieId
    budgetMin.value = detail.budgetMin?.toString() ?: ""
    budgetMax.value = detail.budgetMax?.toString() ?: ""
    modePaiement.value = PricingMode.entries.firstOrNull { it.cle == detail.modePaiement }
    region.value = detail.region ?: ""
    // For example, ["Kotlin", "SQL"] becomes "Kotlin, SQL".
    competences.value = detail.competencesRequises.joinToString(", ")
    dureeEstimee.value = detail.dureeEstimee ?: ""
    urgent.value = detail.urgent
    remote.value = detail.remote
    // Set only after every field has been written, which marks the prefill as done.
    loaded.value = true
}
