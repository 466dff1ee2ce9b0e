/*
 * Keeps the account screens' AuthState in one MutableStateFlow and changes it only through copy
 * inside update, so each write starts from the latest value. The plain methods launch work in
 * screenModelScope. Each action raises its own busy flag and clears its message, runs a store call
 * whose result is SuccessResult, ErrorResult or NetworkError, then lowers the flag and writes the
 * outcome or a message. The top-level functions at the end give the suspend steps the same store
 * calls as ApiResult values.
 */
package app.auth.flow

import app.api.execute
import app.auth.flow.login as runLogin
import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.requestChallenge
import com.brivaro.app.domain.auth.DefiCle
import com.brivaro.app.data.auth.FetchSessionsBlock
import com.brivaro.app.data.auth.VerifyPinLambda
import com.brivaro.app.data.auth.changePassword
import com.brivaro.app.data.auth.changePin as changePinCall
import com.brivaro.app.data.auth.resetPasswordCall
import com.brivaro.app.domain.auth.Session
import com.brivaro.app.domain.auth.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.brivaro.app.data.auth.enrollFace as enrollFaceCall
import com.brivaro.app.data.auth.fetchCurrentUser as fetchCurrentUserCall
import com.brivaro.app.data.auth.forgotPassword as forgotPasswordCall

/**
 * The account's screen model, on [AuthStore]: sign-in (password, face), the session at start,
 * the forgotten PIN, face enrolment, the security settings (password, PIN, open sessions) and
 * logout. The suspend steps live beside it (LoginCoroutine, LogoutCoroutine…); the plain calls here
 * start them in [screenModelScope] for the click handlers.
 */
class AuthViewModel(val store: AuthStore) : ScreenModel {
    /**
     * There is one state instance; mutableState and uiState below return this same flow, so a
     * write through any name is seen through all three.
     */
    val state = MutableStateFlow(AuthState())
    val mutableState: MutableStateFlow<AuthState> get() = state
    val uiState: StateFlow<AuthState> get() = state

    /** A stored session that the server still knows: a 401 on /auth/me drops it. */
    suspend fun isLoggedIn(): Boolean {
        // No stored user id means signed out, decided without any network call.
        if (store.currentUserId() == null) return false
        loadCurrentUser()
        // This reads the store again rather than the state, so the answer is true only if the id
        // survived loadCurrentUser.
        return store.currentUserId() != null
    }

    fun login(login: String, password: String) {
        // The runLogin alias is needed because an unqualified login here would resolve to this
        // member method.
        screenModelScope.launch { runLogin(login, password) }
    }

    fun logout() {
        // The trailing lambda makes this resolve to a logout step taking a callback, not to this
        // method; the callback does nothing.
        screenModelScope.launch { logout {} }
    }

    fun reload() {
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            loadCurrentUser()
            // isLoading is lowered once loadCurrentUser returns, whatever it found.
            state.update { it.copy(isLoading = false) }
        }
    }

    fun retry() = reload()

    fun sendResetCode(telephone: String) {
        screenModelScope.launch { sendCode(telephone) }
    }

    fun resetPassword(telephone: String, code: String, nouveauPin: String) {
        screenModelScope.launch { changePin(telephone, code, nouveauPin) }
    }

    /** New PIN with the code sent by SMS. */
    suspend fun changePin(telephone: String, code: String, nouveauPin: String) {
        // resetSucceeded goes back to null so an earlier success can't show for this attempt; it
        // becomes true only on success and stays null on failure, while error carries the message.
        state.update { it.copy(isLoading = true, error = null, resetSucceeded = null) }
        when (val result = safeApiCall { store.resetPasswordCall(telephone, code, nouveauPin) }) {
            is SuccessResult -> state.update { it.copy(isLoading = false, resetSucceeded = true) }
            is ErrorResult -> state.update { it.copy(isLoading = false, error = result.message) }
            is NetworkError -> state.update { it.copy(isLoading = false, error = NETWORK_ERROR) }
        }
    }

    suspend fun loginWithFace(image: String) {
        // faceLoggedIn is null while the call runs; success sets it true with the returned user
        // and isAuthenticated, and failure leaves it null and sets error.
        state.update { it.copy(isLoggingInWithFace = true, error = null, faceLoggedIn = null) }
        when (val result = store.loginWithFace(image)) {
            is SuccessResult -> state.update {
                it.copy(user = result.data.user, isAuthenticated = true, isLoggingInWithFace = false, faceLoggedIn = true)
            }
            is ErrorResult -> state.update { it.copy(isLoggingInWithFace = false, error = result.message) }
            is NetworkError -> state.update { it.copy(isLoggingInWithFace = false, error = NETWORK_ERROR) }
        }
    }

    suspend fun enrollFace(image: String) = submitLogin(image)

    fun changePassword(ancien: String, nouveau: String) {
        screenModelScope.launch {
            // The result lands in infoSuccess and infoMessage, which AuthState also exposes as
            // passwordChanged and passwordError.
            state.update { it.copy(isChangingPassword = true, infoMessage = null, infoSuccess = false) }
            val result = safeApiCall { store.changePassword(ancien, nouveau) }
            state.update {
                it.copy(isChangingPassword = false, infoSuccess = result is SuccessResult, infoMessage = result.failureText())
            }
        }
    }

    fun changeWalletPin(ancien: String?, nouveau: String) {
        screenModelScope.launch {
            state.update { it.copy(isChangingPin = true, dialogMessage = null, dialogSuccess = false) }
            val result = safeApiCall { store.changePinCall(ancien, nouveau) }
            state.update {
                // hasNoPin stays true only if it was true and the call failed: from true, a
                // success turns it false and a failure keeps it; from false it stays false.
                it.copy(isChangingPin = false, dialogSuccess = result is SuccessResult, dialogMessage = result.failureText(),
                    hasNoPin = it.hasNoPin && result !is SuccessResult)
            }
        }
    }

    fun verifyPin(pin: String) {
        screenModelScope.launch {
            // dialogResult is cleared so the screen sees no verdict while the check runs.
            state.update { it.copy(isVerifyingPin = true, dialogResult = null) }
            val result = VerifyPinLambda(store, pin).execute()
            // A failed call also yields valide false, so only the message tells a failure from a
            // wrong PIN.
            val verification = when (result) {
                is SuccessResult -> PinVerification(result.data.valide)
                else -> PinVerification(false, result.failureText())
            }
            state.update { it.copy(isVerifyingPin = false, dialogResult = verification) }
        }
    }
}

internal const val NETWORK_ERROR = "Erreur réseau. Vérifiez votre connexion."

/**
 * This returns null on success, so assigning it also clears an earlier message.
 */
private fun ApiResult<*>.failureText(): String? = when (this) {
    is SuccessResult -> null
    is ErrorResult -> message
    is NetworkError -> NETWORK_ERROR
}

// The calls of the suspend steps beside the view model, as results.
internal suspend fun fetchCurrentUser(store: AuthStore): ApiResult<User> = safeApiCall { store.fetchCurrentUserCall() }
/**
 * The body resolves to the imported AuthStore extension, not to this function, which takes the
 * store as an argument rather than a receiver.
 */
internal suspend fun requestChallenge(store: AuthStore, did: String): ApiResult<DefiCle> = safeApiCall { store.requestChallenge(did) }
internal suspend fun fetchSessionsBlock(store: AuthStore): ApiResult<List<Session>> = safeApiCall { store.FetchSessionsBlock() }
internal suspend fun forgotPassword(store: AuthStore, telephone: String): ApiResult<Unit> = safeApiCall { store.forgotPasswordCall(telephone) }
internal suspend fun enrollFace(store: AuthStore, image: String): ApiResult<Unit> = safeApiCall { store.enrollFaceCall(image) }
