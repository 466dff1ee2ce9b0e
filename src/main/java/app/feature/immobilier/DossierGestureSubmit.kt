package app.feature.immobilier

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.immobilier.DossierAcquisition
import kotlinx.coroutines.flow.update

/**
 * On envoie le geste, on relit le dossier, et seulement après on annonce le
 * résultat. Si la relecture échoue, on invite à recharger, parce que le geste,
 * lui, est bien parti.
 */
internal suspend fun <T> DossierGestureSubmit(
    viewModel: RelanceViewModel,
    dossierId: String,
    action: suspend (String) -> SimpleHttpClient<T>,
    mutation: (DossierAcquisition, T) -> String?,
    validator: ((DossierAcquisition) -> Boolean)? = null,
    onSuccess: (() -> Unit)? = null,
) {
    // Clears every earlier message so a stale error or confirmation never sits beside the new
    // attempt; retryable stays false until a failure sets it.
    viewModel.state.update {
        it.copy(
            isSubmitting = true,
            validationMessage = null,
            resultMessage = null,
            errorMessage = null,
            retryable = false,
        )
    }
    val sent = action(dossierId)
    if (sent !is SuccessResult) {
        viewModel.state.update {
            it.copy(
                errorMessage = failureMessage(sent),
                isSubmitting = false,
                retryable = isRetryable(sent),
            )
        }
        return
    }
    val refreshed = DossierFetch(viewModel, dossierId)
    // Retryable stays false here: the gesture already went through, so the user is told to reload,
    // not resend.
    if (refreshed !is SuccessResult) {
        viewModel.state.update {
            it.copy(
                errorMessage = "Votre geste est envoyé, mais le dossier n’a pas pu être relu : rechargez pour voir où il en est.",
                isSubmitting = false,
            )
        }
        return
    }
    // Message de confirmation, ou null si le dossier relu ne montre pas le changement.
    val confirmation = mutation(refreshed.data, sent.data)
    // onSuccess runs before the state update, and only when the reread dossier shows the change.
    if (confirmation != null) {
        onSuccess?.invoke()
    }
    viewModel.state.update {
        when {
            confirmation == null ->
                it.copy(
                    dossier = refreshed.data,
                    errorMessage = "Le serveur a répondu, mais le dossier relu ne montre pas ce changement. Rechargez, puis réessayez.",
                    isSubmitting = false,
                )

            // A missing validator counts as passing; only an explicit false turns the confirmation
            // into a validation message.
            validator?.invoke(refreshed.data) != false ->
                it.copy(dossier = refreshed.data, resultMessage = confirmation, isSubmitting = false)

            else -> it.copy(dossier = refreshed.data, validationMessage = confirmation, isSubmitting = false)
        }
    }
}

/** Le résultat d'un appel du dépôt, sous le nom que ces fichiers lui donnent. */
typealias SimpleHttpClient<T> = ApiResult<T>

/** Le message d'un échec : celui du serveur, ou l'absence de réponse. */
internal fun failureMessage(result: ApiResult<*>): String? =
    when (result) {
        is ErrorResult -> result.message
        NetworkError -> "Pas de réponse du serveur. Vérifiez votre connexion, puis réessayez."
        else -> null
    }

/** Un échec vaut d'être renvoyé quand le serveur n'a pas répondu ou a failli (5xx). */
internal fun isRetryable(result: ApiResult<*>): Boolean =
    result == NetworkError || (result is ErrorResult && result.code >= 500)
