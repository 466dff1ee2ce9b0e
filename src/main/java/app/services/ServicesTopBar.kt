package app.services

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** Top bar of the services screens: title and back. */
@Composable
fun ServicesTopBar(navigator: Navigator) {
    AppTopBar(title = "Crédit téléphonique", onBack = { navigator.pop() })
}
