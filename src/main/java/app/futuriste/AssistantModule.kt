package app.futuriste

import address.input.DataSource
import app.assistant.JourneyExecutor
import app.assistant.moteurLocal
import location.LocationFetcher
import org.koin.dsl.module

/** Les modèles de l'assistant : l'écran futuriste mène ses parcours avec le client HTTP de l'app. */
val assistantModule = module {
    factory { assistant.screens.NooneActiviteViewModel(get()) }
    factory { assistant.screens.ConversationViewModel(get()) }
    factory { FuturisteViewModel(JourneyExecutor(get(), DataSource(LocationFetcher()), moteurLocal)) }
    factory { app.assistant.CoreService(JourneyExecutor(get(), DataSource(LocationFetcher()), moteurLocal)) }
}
