package app.preferences

import android.content.Context
import app.theme.Easing
import app.theme.ThemeChoice
import app.theme.ThemeLocals
import app.theme.ThemeMode
import app.theme.ThemeStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Ce que l'app garde de la session d'un lancement à l'autre. Partie apparence : le thème
 * clair/sombre ([easing]) et le choix d'apparence ([themeStyle]), rangés dans les préférences
 * « apparence ». Sans choix enregistré, les deux valent le thème par défaut de l'identité visuelle.
 */
class SessionStore(context: Context) {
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
        const val CLE_THEME = "theme"
        const val CLE_STYLE = "style"
    }
}
