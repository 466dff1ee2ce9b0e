package app.futuristeui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dispatch2.ecranFuturiste
import app.futuriste.FuturisteViewModel
import cafe.adriel.voyager.core.screen.Screen

/**
 * The main screen when the theme style is Futuriste: the assistant's futuristic screen fills the
 * window, with [topAction] in its top bar. [ecranFuturiste] asks to open no other screen, so
 * [onNavigate] is never called.
 */
@Composable
fun FuturisticAppScaffold(vm: FuturisteViewModel, topAction: (@Composable () -> Unit)?, onNavigate: (Screen) -> Unit) {
    ecranFuturiste(vm, Modifier.fillMaxSize(), topAction)
}
