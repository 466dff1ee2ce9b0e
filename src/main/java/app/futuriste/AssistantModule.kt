package app.futuriste

import org.koin.dsl.module

/** Les modèles de l'assistant. */
val assistantModule = module {
    factory { FuturisteViewModel() }
}
