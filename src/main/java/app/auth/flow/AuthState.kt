package app.auth.flow

import com.brivaro.app.domain.auth.Session
import com.brivaro.app.domain.auth.User

/** Result of a PIN check in the security settings. */
data class PinVerification(val valide: Boolean, val message: String? = null)

/**
 * What the account screens show: the signed-in user, the sign-in request in flight and its error,
 * the forgotten-PIN and face steps, the security settings (password, PIN) and the open sessions.
 * The read-only names below are the other names the screens read the same values by.
 */
data class AuthState(
    val user: User? = null,
    val isAuthenticated: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val actionLoading: Boolean = false,
    val sendCodeSent: Boolean = false,
    val loginDone: Boolean = false,
    val resetSucceeded: Boolean? = null,
    val isLoggingInWithFace: Boolean = false,
    val faceLoggedIn: Boolean? = null,
    val sessions: List<Session> = emptyList(),
    val sessionsLoading: Boolean = false,
    val isChangingPassword: Boolean = false,
    val infoMessage: String? = null,
    val infoSuccess: Boolean = false,
    val isVerifyingPin: Boolean = false,
    val isChangingPin: Boolean = false,
    val hasNoPin: Boolean = false,
    val dialogMessage: String? = null,
    val dialogSuccess: Boolean = false,
    val dialogResult: PinVerification? = null,
) {
    val errorMessage: String? get() = error
    val loading: Boolean get() = isLoading
    val submitting: Boolean get() = actionLoading
    /** The reset code was sent (forgotten PIN). */
    val done: Boolean get() = sendCodeSent
    val isEnrollingFace: Boolean get() = actionLoading
    val faceEnrolled: Boolean get() = loginDone
    val passwordError: String? get() = infoMessage
    val passwordChanged: Boolean get() = infoSuccess
    val pinError: String? get() = dialogMessage
    val pinChanged: Boolean get() = dialogSuccess
    val pinVerification: PinVerification? get() = dialogResult
}
