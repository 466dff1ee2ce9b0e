/*
 * Koin module that wires the ad types around one shared AdsApiClient, where the client and
 * AdRepository are singletons and the other two are built anew on each request.
 */
package com.brivaro.app.core.di

import app.ads.api.AdRepository
import app.ads.api.AdsApiClient
import org.koin.core.module.Module
import org.koin.dsl.module
import app.feature.ads.AdsRepository
import app.feature.ads.PubliciteScreenModel

val adsNatifModule: Module = module {
    single { AdsApiClient(get()) }
    single { AdRepository(get<AdsApiClient>()) }
    factory { PubliciteScreenModel(get<AdsApiClient>()) }
    factory { AdsRepository(get<AdsApiClient>()) }
}
