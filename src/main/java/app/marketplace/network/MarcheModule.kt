package app.marketplace.network

import achatgroupe.AchatGroupeViewModel
import app.agriculture.MarcheAgricoleScreenModel
import app.agriculture.NouvelleRecolteScreenModel
import app.agriculture.RecolteDetailScreenModel
import app.agriculture.api.AgricultureClient
import com.brivaro.app.data.achatgroupe.GroupBuyingClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin wiring of the Marché part's clients over the app's HttpClient. AgricultureClient and the
 * agriculture screen models are here until com.brivaro.app.core.di.agricultureNatifModule (which
 * registers them with the producer's models) is in the build.
 */
val marcheModule: Module = module {
    single { MarketplaceApi(get()) }
    factory { marketplace.MarketplaceViewModel(get()) }
    single { GroupBuyingClient(get()) }
    factory { AchatGroupeViewModel(get()) }
    single { abonnement.api.ApiClient(get()) }
    factory { subscription.SubscriptionViewModel(get()) }
    single { AgricultureClient(get()) }
    factory { MarcheAgricoleScreenModel(get()) }
    factory { NouvelleRecolteScreenModel(get()) }
    factory { RecolteDetailScreenModel(get()) }
    single { app.data.LibrairieRepository(get()) }
    factory { app.reader.LivresViewModel(get()) }
    factory { app.reader.LivresHandler(get()) }
    single { com.brivaro.app.data.restaurant.RestaurantClient(get()) }
    factory { app.restaurant.screen.RestaurantScreenModel(get()) }
}
