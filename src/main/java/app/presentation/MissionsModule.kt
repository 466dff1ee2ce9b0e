package app.presentation

import org.koin.core.module.Module
import org.koin.dsl.module

/** The missions part's screen models. */
val missionsModule: Module = module {
    factory { MissionsViewModel(get()) }
}
