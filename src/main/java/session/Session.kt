package session

import com.brivaro.app.core.auth.AuthManager

/** The tokens of a signed-in session, as the server gives them. */
data class Session(val accessToken: String, val refreshToken: String? = null)

/** Where the session's tokens are kept: the app's [AuthManager]. */
typealias SessionStore = AuthManager
