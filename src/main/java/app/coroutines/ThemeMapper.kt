package app.coroutines

import app.theme.Easing
import app.theme.ThemeMode
import app.theme.ThemeStyle

/** Traduit le thème clair/sombre + le style de la coquille en [ThemeMode] unifié. */
fun resolveTheme(theme: ThemeStyle, coquille: Easing): ThemeMode =
    when {
        // Easing.FUTURISTE overrides any ThemeStyle; AUTO, CLAIR and SOMBRE map one-to-one only
        // otherwise.
        coquille == Easing.FUTURISTE -> ThemeMode.FUTURISTE
        else -> when (theme) {
            ThemeStyle.AUTO -> ThemeMode.AUTO
            ThemeStyle.CLAIR -> ThemeMode.CLAIR
            ThemeStyle.SOMBRE -> ThemeMode.SOMBRE
            ThemeStyle.FUTURISTE -> ThemeMode.FUTURISTE
        }
    }

/** Les règles du thème, sous le nom qu'emploie le sélecteur d'apparence. */
object ThemeMapper {
    fun resolveTheme(theme: ThemeStyle, coquille: Easing): ThemeMode = app.coroutines.resolveTheme(theme, coquille)

    /**
     * Thème clair/sombre à garder pour le choix [style] : sombre si [sombre], clair sous la coquille
     * futuriste (qui l'emporte de toute façon), sinon le choix lui-même.
     */
    fun mapStyleToEasing(style: Easing, sombre: Boolean): ThemeStyle = when {
        sombre -> ThemeStyle.SOMBRE
        style == Easing.FUTURISTE -> ThemeStyle.CLAIR
        else -> style
    }
}
