package com.brivaro.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.auth.flow.AuthViewModel
import app.auth.screens.AuthStartupRedirect
import app.theme.AppTheme
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** Splash, then the app theme around a root Voyager navigator that runs the start chain. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Navigator(StartupScreen)
            }
        }
    }
}

/** First screen: [AuthStartupRedirect] replaces it with MainScreen or the login screen. */
object StartupScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AuthViewModel>()
        LaunchedEffect(Unit) { AuthStartupRedirect(viewModel, navigator).run() }
    }
}
