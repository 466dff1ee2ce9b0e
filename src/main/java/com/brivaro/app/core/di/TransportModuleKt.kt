/*
 * Koin module for transport: HttpClientHolder and TransportClient are shared singletons built from
 * injected dependencies, while the reservation, interurban, form and transport screen models are
 * factories created on each resolution. The top-level functions build the same objects directly
 * from a given Scope and ignore their parameters.
 */
package com.brivaro.app.core.di

import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.transport.HttpClientHolder
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.transport.interurbain.FormulaireHandler
import app.transport.interurbain.InterurbainScreenModel
import app.transport.interurbain.ReservationScreenModel
import app.data.network.WalletClient
import app.transport.screen.TransportScreenModel
import com.brivaro.app.data.transport.TransportClient

val transportNatifModule: Module = module {
    single { HttpClientHolder(get()) }
    factory { ReservationScreenModel(get<HttpClientHolder>(), get<WalletClient>(), get<AuthStore>()) }
    factory { InterurbainScreenModel(get<HttpClientHolder>()) }
    factory { FormulaireHandler(get<HttpClientHolder>()) }
    single { TransportClient(get()) }
    factory { TransportScreenModel(get()) }
}

// The definitions above in the form ModuleLambda's kinds 0 to 3 call them.
fun createTransportClient(scope: Scope, params: ParametersHolder) = HttpClientHolder(scope.get())
/**
 * Despite its name it returns a ReservationScreenModel, resolving its three dependencies from the
 * given scope.
 */
fun createSessionRepository(scope: Scope, params: ParametersHolder) =
    ReservationScreenModel(scope.get<HttpClientHolder>(), scope.get<WalletClient>(), scope.get<AuthStore>())
fun createTransportInteractor(scope: Scope, params: ParametersHolder) = InterurbainScreenModel(scope.get<HttpClientHolder>())
fun createTransportWorker(scope: Scope, params: ParametersHolder) = FormulaireHandler(scope.get<HttpClientHolder>())
