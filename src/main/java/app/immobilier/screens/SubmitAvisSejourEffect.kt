/*
 * Sends a stay review for one application and reports progress through three Compose states,
 * clearing any earlier error first.
 */
package app.immobilier.screens

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.immobilier.CorpsAvisSejour
import app.immobilier.remote.ApiHttpClient
import app.network.SuccessResult
import app.feature.immobilier.errorMessage

suspend fun submitAvisSejour(
    repository: ApiHttpClient,
    candidatureId: String,
    payload: CorpsAvisSejour,
    isSubmitting: MutableState<Boolean>,
    submitError: MutableState<String?>,
    submitSuccess: MutableState<Boolean>
) {
    isSubmitting.value = true
    submitError.value = null
    val result = repository.submitStayReview(candidatureId, payload)
    // Reset before the result is checked, so it is cleared on both success and failure.
    isSubmitting.value = false
    if (result is SuccessResult<*>) {
        submitSuccess.value = true
    } else {
        // Any non-SuccessResult becomes a message, and submitSuccess is left untouched.
        submitError.value = errorMessage(result)
    }
}
