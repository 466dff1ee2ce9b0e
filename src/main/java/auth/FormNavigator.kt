package auth

import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.verifyOtp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** An SMS code form: [isSubmitting] while the code is checked, then its [error] or [message]. */
data class OtpFormState(val isSubmitting: Boolean = false, val error: String? = null, val message: String? = null)

/** The SMS code sent to [telephone], checked by the server (POST /auth/verify-otp; glue `DispatchLambda` kind 0 sends it). */
class FormNavigator(private val store: AuthStore, private val telephone: String) : ScreenModel {
    val _state = MutableStateFlow(OtpFormState())

    suspend fun submitOtp(otp: String) {
        val result = safeApiCall { store.verifyOtp(telephone, otp, "") }
        _state.update {
            if (result is SuccessResult) it.copy(isSubmitting = false, message = "Code vérifié.")
            else it.copy(isSubmitting = false, error = messageOf(result))
        }
    }
}
