package com.brivaro.app.core.auth

import android.content.Context

/**
 * Keeps the session's tokens, issued by the backend at sign-in, across restarts. The access token
 * goes out as the bearer of every request ([screenparts.DefaultRequestSetup]).
 */
class AuthManager(context: Context) {
    private val prefs = context.getSharedPreferences("brivaro_session", Context.MODE_PRIVATE)

    fun storeTokens(accessToken: String, refreshToken: String?) {
        prefs.edit().putString(ACCESS, accessToken).putString(REFRESH, refreshToken).apply()
    }

    fun readAccessToken(): String? = prefs.getString(ACCESS, null)

    /** Ends the session: both tokens are dropped. */
    fun closeTokens() {
        prefs.edit().remove(ACCESS).remove(REFRESH).apply()
    }

    private companion object {
        const val ACCESS = "access_token"
        const val REFRESH = "refresh_token"
    }
}

/** The session's token store under the name the client's setup uses. */
typealias SessionStore = AuthManager
