package app.services

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** Top bar of the services screens: title and back ([onBack], else the screen is left). */
@Composable
fun ServicesTopBar(navigator: Navigator, onBack: () -> Unit = { navigator.pop() }) {
    AppTopBar(title = "Crédit téléphonique", onBack = onBack)
}
