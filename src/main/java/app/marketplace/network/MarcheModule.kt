/*
 * Registers this part's clients as singletons that share the injected HttpClient, and its view
 * models and handlers as factories, so each injection gets a fresh instance.
 */
package app.marketplace.network

import achatgroupe.AchatGroupeViewModel
import com.brivaro.app.data.achatgroupe.GroupBuyingClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin wiring of the Marché part's clients over the app's HttpClient (agriculture's are in
 * com.brivaro.app.core.di.agricultureNatifModule).
 */
val marcheModule: Module = module {
    // One MarketplaceApi for the whole app.
    single { MarketplaceApi(get()) }
    // A new view model on each injection, built over the shared client.
    factory { marketplace.MarketplaceViewModel(get()) }
    single { GroupBuyingClient(get()) }
    factory { AchatGroupeViewModel(get()) }
    single { abonnement.api.ApiClient(get()) }
    factory { subscription.SubscriptionViewModel(get()) }
    factory { com.brivaro.app.feature.abonnement.NouvelAbonnementViewModel(get(), get()) }
    single { app.data.LibrairieRepository(get()) }
    factory { app.reader.LivresViewModel(get()) }
    factory { app.reader.LivresHandler(get()) }
    // Needs Koin started with androidContext().
    single { app.reader.LivresStore(androidContext()) }
    // Its three dependencies are resolved by type from the definitions Koin holds.
    factory { app.reader.LiseuseModel(get(), get(), get()) }
    single { com.brivaro.app.data.restaurant.RestaurantClient(get()) }
    factory { app.restaurant.screen.RestaurantScreenModel(get()) }
}
