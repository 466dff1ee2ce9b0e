/*
 * Registers Koin bindings for health, SOS and events: each repository is one shared single, and
 * each screen model is a factory built anew on every request.
 */
package app.presentation

import com.brivaro.app.data.repositories.EvenementRepository
import com.brivaro.app.data.repositories.SanteRepository
import com.brivaro.app.data.repositories.SosRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/** Health, events and SOS: clients and screen models. */
val santeModule: Module = module {
    single { SanteRepository(get()) }
    factory { SanteViewModel(get()) }
    single { SosRepository(get()) }
    factory { SosService(get()) }
    single { EvenementRepository(get()) }
    factory { EvenementViewModel(get()) }
}
