/*
 * Runs a caller-supplied confirmation action, sets the confirmation flag around it and publishes
 * its outcome in state. It then either does a full refresh that closes the modal or reloads only
 * the documents.
 */
package app.feature.immobilier

import app.result.errorMessage
import app.result.valueOrNull
import kotlinx.coroutines.flow.update

/**
 * Déclenche une action de confirmation et publie son résultat,
 * puis recharge l'annonce ou ses documents.
 */
internal suspend fun DossierBienViewModel.confirmAnnonce(
    action: suspend () -> Pair<String?, String?>,
    onSuccess: (() -> Unit)?,
    closeAfterReload: Boolean,
    annonceId: String,
) {
    state.update { it.copy(confirmation = true, confirmationErreur = null, message = null) }
    val case = action()
    val info = case.first
    val feedback = case.second
    // Success depends only on a non-null first element; the second element is used only as error
    // text, with a fixed fallback. Example: (null, null) gives the fallback error and no message.
    val ok = info != null
    state.update { it.copy(confirmation = false, confirmationErreur = if (ok) null else (feedback ?: "Le serveur n'a pas confirmé."), message = info) }
    // onSuccess runs before any reload, and the reload happens whether the action succeeded or
    // not.
    if (ok) onSuccess?.invoke()
    if (closeAfterReload) {
        refresh(annonceId, closeModal = true)
        return
    }
    val result = api.documents(annonceId)
    // When the documents call gives no value, the previous list is kept.
    state.update { it.copy(documents = result.valueOrNull ?: it.documents, documentsErreur = result.errorMessage) }
}
