package com.brivaro.app.testing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.performClick
import app.intro.IntroState
import app.theme.AppTheme
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.StartupScreen

/**
 * The one way job tests reach a screen: the app starts as `MainActivity` composes it (app theme,
 * root navigator on [StartupScreen], whose redirect opens the main screen when signed in, else the
 * login), then [screen], when given, is pushed on the app's navigator as a tile or link pushes it.
 */
fun ComposeContentTestRule.openScreen(screen: Screen? = null) {
    // Voyager keeps screen models in one store for the whole JVM: a test starts without the last
    // test's models (built by the last test's Koin, against the last test's session).
    // Every screen's: each model's key starts with its screen's key, and the empty key starts them all.
    ScreenModelStore.onDispose(ScreenKey(""))
    // Nor the last test's model key, whose scope a model made outside the store shares.
    @Suppress("UNCHECKED_CAST")
    (ScreenModelStore::class.java.getMethod("getLastScreenModelKey").invoke(ScreenModelStore) as kotlinx.coroutines.flow.MutableStateFlow<String?>).value = null
    // Nor its screens' lifecycle owners, kept by screen key for the whole JVM too: a screen that is an
    // object would get the last test's owner, bound to the last test's destroyed activity.
    listOf("owners", "newOwners")
        .flatMap { (ScreenLifecycleStore::class.java.getDeclaredField(it).apply { isAccessible = true }.get(ScreenLifecycleStore) as Map<*, *>).keys }
        .toSet().forEach { ScreenLifecycleStore.remove(ScreenKey(it as String)) }
    IntroState.startupHandled.value = false
    // A device creates the manifest's content providers at the app's start; Robolectric only when
    // one is asked for: the Compose resources' context (Res's strings) is asked for here.
    androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        .acquireContentProviderClient("com.brivaro.app.resources.AndroidContextProvider")?.close()
    setContent {
        AppTheme {
            Navigator(StartupScreen) { navigator ->
                CurrentScreen()
                if (screen != null) {
                    LaunchedEffect(IntroState.startupHandled.value) {
                        if (IntroState.startupHandled.value) navigator.push(screen)
                    }
                }
            }
        }
    }
    waitUntil(10_000) { IntroState.startupHandled.value }
    waitForIdle()
}

/** A screen known by its [key] alone. */
private class ScreenKey(override val key: String) : Screen {
    @Composable
    override fun Content() = Unit
}

/** Signed in, from the start: the main screen's « Aujourd'hui » tab, then its « Mon profil » (the profile, `ProfilScreen`). */
fun ComposeContentTestRule.openProfile() {
    openScreen()
    waitUntil(10_000) { onAllNodes(hasText("Aujourd'hui")).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasText("Aujourd'hui")).performClick()
    waitUntil(10_000) { onAllNodes(hasContentDescription("Mon profil")).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasContentDescription("Mon profil")).performClick()
}

/** Signed in, from the start: the main screen's « Explorer » tab (the home, its search box and its tiles). */
fun ComposeContentTestRule.openHome() {
    openScreen()
    waitUntil(10_000) { onAllNodes(hasText("Explorer")).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasText("Explorer")).performClick()
    waitForIdle()
}
