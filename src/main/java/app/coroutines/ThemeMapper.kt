package app.coroutines

import app.ui.theme.Easing
import app.ui.theme.ThemeMode
import app.ui.theme.ThemeStyle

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
        }
    }
