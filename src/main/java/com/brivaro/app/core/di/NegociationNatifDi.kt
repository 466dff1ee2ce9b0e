package com.brivaro.app.core.di

import negociation.NegociationService
import negociationapi.NatifClient
import org.koin.dsl.module

/** Câblage Koin de la négociation native : le client en singleton, le service en fabrique. */
val negociationNatifModule = module {
    single { NatifClient(get()) }
    // Both arguments are resolved by type from this container.
    factory { NegociationService(get(), get()) }
}
