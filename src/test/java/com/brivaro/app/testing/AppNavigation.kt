package com.brivaro.app.testing

import androidx.compose.ui.test.junit4.ComposeContentTestRule
import app.theme.AppTheme
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The one way job tests reach a screen. Until `MainActivity` is in the build it hosts the
 * feature's entry screen in a Voyager Navigator inside the app's theme, with the real
 * Application (Koin) running; once the start is in, it goes there from MainActivity as a user does.
 */
fun ComposeContentTestRule.openScreen(screen: Screen) {
    setContent { AppTheme { Navigator(screen) } }
    waitForIdle()
}
