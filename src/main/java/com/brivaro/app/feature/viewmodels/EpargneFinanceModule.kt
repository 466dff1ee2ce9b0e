/*
 * Koin wiring for the savings, finance and swap features. Each get() resolves a constructor
 * argument from another definition. The repositories and API clients are single, so everyone
 * injecting one shares the same instance. The screen models and the other services are factory, so
 * each injection builds a fresh instance with its own state.
 */
package com.brivaro.app.feature.viewmodels

import app.presentation.AbonnementViewModel
import app.presentation.ServicesAnnuaireViewModel
import com.brivaro.app.data.repositories.FideliteApiClient
import com.brivaro.app.data.repositories.FinanceApiClient
import com.brivaro.app.data.repositories.PlanRepository
import com.brivaro.app.data.repositories.SavingsRepository
import app.fenvanor.ErrorReporter
import com.brivaro.app.data.fenvanor.FenvanorRepository
import finance.FinanceViewModel
import app.telsatia.state.ListViewModel
import com.brivaro.app.data.swap.SwapRepository
import swap.SwapScreenModel
import app.presentation.EvraLinService
import org.koin.dsl.module

/** Savings, finance and money services: the screen models their screens inject. */
val epargneFinanceModule = module {
    // EpargneViewModel is a typealias, so this entry builds app.presentation.EpargneCreerState.
    factory { EpargneViewModel(get(), get()) }
    single { PlanRepository(get()) }
    single { SavingsRepository(get()) }
    single { FideliteApiClient(get()) }
    factory { ServicesAnnuaireViewModel(get()) }
    factory { AbonnementViewModel(get(), get()) }
    single { FinanceApiClient(get()) }
    factory { FinanceViewModel(get()) }
    factory { ListViewModel(get()) }
    single { FenvanorRepository(get()) }
    // ErrorReporter is a factory, so each holder gets its own instance.
    factory { ErrorReporter(get()) }
    single { SwapRepository(get()) }
    factory { SwapScreenModel(get()) }
    factory { EvraLinService(get(), get()) }
}
