package com.brivaro.app.core.auth

import android.content.Context
import app.theme.Easing
import app.theme.ThemeChoice
import app.theme.ThemeLocals
import app.theme.ThemeMode
import app.theme.ThemeStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the session across restarts: the tokens issued by the backend at sign-in (the access token
 * goes out as the bearer of every request, [screenparts.DefaultRequestSetup]) and the appearance
 * chosen (light/dark theme [easing] and appearance choice [themeStyle], in the preferences
 * « apparence »; with nothing saved, both are the visual identity's default theme).
 */
class AuthManager(context: Context) {
    private val prefs = context.getSharedPreferences("brivaro_session", Context.MODE_PRIVATE)

    fun storeTokens(accessToken: String, refreshToken: String?) {
        prefs.edit().putString(ACCESS, accessToken).putString(REFRESH, refreshToken).apply()
    }

    /** Keeps a session handed over whole (glue `DispatchLambda` kind 27). */
    fun store(session: session.Session) = storeTokens(session.accessToken, session.refreshToken)

    fun readAccessToken(): String? = prefs.getString(ACCESS, null)

    /** The open session: its token and the user it was issued to (the token's `sub`); null when signed out. */
    fun currentSession(): SessionOuverte? = readAccessToken()?.let { SessionOuverte(it, app.mapping.JwtDecoder.getClaim(it, "sub")) }

    /** Ends the session: both tokens are dropped. */
    fun closeTokens() {
        prefs.edit().remove(ACCESS).remove(REFRESH).apply()
    }

    private val apparence = context.getSharedPreferences("apparence", Context.MODE_PRIVATE)

    private val easingFlow = MutableStateFlow(lire(CLE_THEME))
    private val themeStyleFlow = MutableStateFlow(lire(CLE_STYLE))

    /** Thème clair, sombre ou automatique. */
    val easing: StateFlow<ThemeStyle> = easingFlow

    /** Choix d'apparence (Futuriste compris). */
    val themeStyle: StateFlow<Easing> = themeStyleFlow

    fun setEasing(theme: ThemeStyle) {
        apparence.edit().putString(CLE_THEME, theme.name).apply()
        easingFlow.value = theme
    }

    fun setThemeStyle(choix: ThemeChoice) {
        apparence.edit().putString(CLE_STYLE, choix.name).apply()
        themeStyleFlow.value = choix
    }

    private fun lire(cle: String): ThemeMode =
        apparence.getString(cle, null)?.let { nom -> ThemeMode.entries.firstOrNull { it.name == nom } }
            ?: ThemeLocals.tokens.themeParDefaut

    private companion object {
        const val ACCESS = "access_token"
        const val REFRESH = "refresh_token"
        const val CLE_THEME = "theme"
        const val CLE_STYLE = "style"
    }
}

data class SessionOuverte(val token: String, val userId: String?)

/** The session's token store under the name the client's setup uses. */
typealias SessionStore = AuthManager
