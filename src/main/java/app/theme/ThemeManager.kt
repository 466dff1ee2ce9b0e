package app.theme

import app.coroutines.ThemeMapper
import app.preferences.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Thème de l'app : l'apparence enregistrée dans [SessionStore], résolue en un [ThemeMode]. */
class ThemeManager(private val sessionStore: SessionStore) {
    private val resolu = MutableStateFlow(resoudre())

    /** Thème résolu ; il suit chaque changement d'apparence. */
    val themeStyle: StateFlow<ThemeStyle> = resolu

    init {
        // Unconfined: the new theme is set within the store's setter call, before it returns.
        CoroutineScope(Dispatchers.Unconfined).launch {
            combine(sessionStore.easing, sessionStore.themeStyle, ThemeMapper::resolveTheme)
                .collect { resolu.value = it }
        }
    }

    /** Relit l'apparence enregistrée. */
    fun refresh() {
        resolu.value = resoudre()
    }

    private fun resoudre() = ThemeMapper.resolveTheme(sessionStore.easing.value, sessionStore.themeStyle.value)
}

/** Le thème, un seul pour toute l'app (le store de session vient de networkModule). */
val themeModule = module {
    singleOf(::ThemeManager)
}
