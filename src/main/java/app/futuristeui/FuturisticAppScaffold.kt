package app.futuristeui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dispatch2.ecranFuturiste
import app.futuriste.FuturisteViewModel
import cafe.adriel.voyager.core.screen.Screen

/**
 * The main screen when the theme style is Futuriste: the assistant's futuristic screen fills the
 * window, with [topAction] in its top bar; [onNavigate] opens a screen it asks for.
 */
@Composable
fun FuturisticAppScaffold(vm: FuturisteViewModel, topAction: (@Composable () -> Unit)?, onNavigate: (Screen) -> Unit) {
    ecranFuturiste(vm, Modifier.fillMaxSize(), topAction)
}
