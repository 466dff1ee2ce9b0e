package app.navigation.screens

import androidx.compose.runtime.Composable
import app.dispatch2.ecranFuturiste
import app.futuriste.FuturisteViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

/** Home tile « Assistant IA »: the assistant, asked by text or voice. */
data object AiAssistantCategory : Screen {
    @Composable
    override fun Content() {
        ecranFuturiste(koinScreenModel<FuturisteViewModel>())
    }
}
