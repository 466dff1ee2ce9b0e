/*
 * Requests a generated description for an annonce. It reuses the confirmation flag and
 * confirmation error as its loading and failure state.
 */
package app.feature.immobilier

import app.result.errorMessage
import app.result.valueOrNull
import kotlinx.coroutines.flow.update

/** Reçoit la description proposée, remplit le champ texte. */
internal suspend fun DossierBienViewModel.loadDescriptionProposee(annonceId: String) {
    state.update { it.copy(confirmation = true, confirmationErreur = null, message = null) }
    val result = api.genererDescription(annonceId)
    // A null or blank description keeps the previous suggestion instead of clearing the field.
    state.update { it.copy(confirmation = false, descriptionSuggeree = result.valueOrNull?.description?.takeIf(String::isNotBlank) ?: it.descriptionSuggeree, confirmationErreur = result.errorMessage) }
}
