package com.brivaro.app.testing

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import app.theme.AppTheme
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The one way job tests reach a screen. Until `MainActivity` is in the build it hosts the
 * feature's entry screen in a Voyager Navigator inside the app's theme, with the real
 * Application (Koin) running; once the start is in, it goes there from MainActivity as a user does.
 */
fun ComposeContentTestRule.openScreen(screen: Screen) {
    // Voyager keeps screen models in one store for the whole JVM: a test starts without the last
    // test's models (built by the last test's Koin, against the last test's session).
    ScreenModelStore.onDispose(EveryScreen)
    setContent { AppTheme { Navigator(screen) } }
    waitForIdle()
}

/** Disposing it disposes every screen's models: each model's key starts with its screen's key, and this key is empty. */
private object EveryScreen : Screen {
    override val key = ""

    @Composable
    override fun Content() = Unit
}
