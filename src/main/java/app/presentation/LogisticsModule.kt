/*
 * Declares the Koin definitions for logistics. The three clients are singles, shared by everything
 * that resolves them. The screen models are factories, so each request builds a new one.
 */
package app.presentation

import app.logistics.remote.ApiClient
import app.transfer.SuiviExpressViewModel
import com.brivaro.app.data.repositories.ColisApi
import com.brivaro.app.data.repositories.LogisticsRepository
import com.brivaro.app.feature.logistics.ReglementColisViewModel
import logistics.viewmodel.TripSearchViewModel
import logistics.viewmodels.KycViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The logistics part's clients and screen models. */
val logisticsModule: Module = module {
    single { LogisticsRepository(get()) }
    single { ColisApi(get()) }
    single { ApiClient(get()) }
    // Each get() is resolved by its constructor parameter's type when a new view model is created.
    factory { LogisticsViewModel(get(), get(), get(), get(), get()) }
    factory { ReglementColisViewModel(get()) }
    factory { TripSearchViewModel(get(), get()) }
    factory { KycViewModel(get(), get(), get()) }
    factory { SuiviExpressViewModel(get()) }
}
