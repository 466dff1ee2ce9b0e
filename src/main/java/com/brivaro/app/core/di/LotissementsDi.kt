package com.brivaro.app.core.di

import app.galrarel.screen.DossierRepository
import app.galrarel.screen.GalrarelScreenModel
import app.galrarel.screen.ReservationScreenModel
import lotissementsapi.ApiClient
import org.koin.dsl.module

/** Câblage Koin des lotissements : le client en singleton, le reste en fabrique. */
val lotissementsModule = module {
    // One ApiClient is shared, and each factory below builds a new instance per request.
    single { ApiClient(get()) }
    factory { GalrarelScreenModel(get()) }
    factory { DossierRepository(get()) }
    factory { ReservationScreenModel(get()) }
}
