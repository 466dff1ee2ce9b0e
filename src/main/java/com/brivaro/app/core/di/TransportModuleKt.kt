package com.brivaro.app.core.di

import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.transport.HttpClientHolder
import org.koin.core.module.Module
import org.koin.dsl.module
import app.transport.interurbain.FormulaireHandler
import app.transport.interurbain.InterurbainScreenModel
import app.transport.interurbain.ReservationScreenModel
import app.data.network.WalletClient
import app.transport.screen.TransportScreenModel
import com.brivaro.app.data.transport.TransportClient

/**
 * HttpClientHolder is a single shared instance, while every model and handler below is rebuilt on
 * each lookup.
 */
val transportNatifModule: Module = module {
    single { HttpClientHolder(get()) }
    // WalletClient and AuthStore are not declared here, so another loaded module must provide
    // them.
    factory { ReservationScreenModel(get<HttpClientHolder>(), get<WalletClient>(), get<AuthStore>()) }
    factory { InterurbainScreenModel(get<HttpClientHolder>()) }
    factory { FormulaireHandler(get<HttpClientHolder>()) }
    single { TransportClient(get()) }
    factory { TransportScreenModel(get()) }
}
