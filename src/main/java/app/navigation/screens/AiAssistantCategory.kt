package app.navigation.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.dispatch2.ecranFuturiste
import app.futuriste.FuturisteViewModel
import assistant.screens.AssistantActiviteScreenImpl
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** Home tile « Assistant IA »: the assistant, asked by text or voice; its top action opens the assistant's activity. */
data object AiAssistantCategory : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ecranFuturiste(koinScreenModel<FuturisteViewModel>()) {
            TextButton(onClick = { navigator.push(AssistantActiviteScreenImpl) }) { Text("Activité") }
        }
    }
}
