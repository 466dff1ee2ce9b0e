/*
 * Koin module in which a single AgricultureClient, built from an injected dependency, is passed to
 * four factory-made screen models and interactors, so each resolution gets a new object but the
 * same client.
 */
package com.brivaro.app.core.di

import app.agriculture.AgricultureInteractor
import app.agriculture.AgriculturalOrderViewModel
import app.agriculture.MarcheAgricoleScreenModel
import app.agriculture.NouvelleRecolteScreenModel
import app.agriculture.api.AgricultureClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module Koin pour les dépendances communes au secteur Agriculture
 */

val agricultureNatifModule: Module = module {
    single { AgricultureClient(get()) }
    factory { MarcheAgricoleScreenModel(get<AgricultureClient>()) }
    factory { AgricultureInteractor(get<AgricultureClient>()) }
    factory { AgriculturalOrderViewModel(get<AgricultureClient>()) }
    factory { NouvelleRecolteScreenModel(get<AgricultureClient>()) }
    // Unlike the others, this screen model does not take the shared client; get() resolves
    // whatever the repository constructor takes, and each resolution wraps a new repository.
    factory { app.presentation.RegimeSouverainScreenModel(com.brivaro.app.data.repositories.AgricultureRepository(get())) }
}
