/*
 * Koin module for wallet, payment and transfer code. Clients and repositories are singles shared
 * by every screen, while every view model is a factory, giving each injection a fresh instance.
 * Each constructor argument is resolved by type with get().
 */
package com.brivaro.app.core.di

import app.airtime.AirtimeViewModel
import app.data.network.AirtimeClient
import com.brivaro.app.data.repositories.LitigesFetch
import feature.viewmodels.EscrowViewModel
import app.data.network.CashbackClient
import app.data.network.HttpApiClient
import app.data.network.RechargeApi
import app.data.network.WalletClient
import com.brivaro.app.feature.wallet.CarnetViewModel
import com.brivaro.app.feature.wallet.PaiementQrViewModel
import com.brivaro.app.feature.wallet.WalletViewModel
import com.brivaro.app.core.offline.OfflineOperationQueue
import app.presentation.DiasporaViewModel
import app.diaspora.ui.DiasporaRegionModel
import com.brivaro.app.data.repositories.DiasporaRepository
import app.profil.action.PayViewModel
import com.brivaro.app.data.pay.PayRepository
import feature.wallet.CarteMowiboViewModel
import org.koin.dsl.module

/** Wallet, payments and transfers. */
val walletModule = module {
    // A Koin single is built once, lazily on first request, then shared.
    single { WalletClient(get()) }
    single { HttpApiClient(get()) }
    single { RechargeApi(get()) }
    single { CashbackClient(get()) }
    single { AirtimeClient(get()) }
    factory { WalletViewModel(get()) }
    factory { CarnetViewModel(get()) }
    factory { CarteMowiboViewModel(get()) }
    factory { AirtimeViewModel(get()) }
    single { LitigesFetch(get()) }
    // Needs two dependencies, each resolved by type from the loaded modules.
    factory { EscrowViewModel(get(), get()) }
    single { DiasporaRepository(get()) }
    factory { DiasporaViewModel(get()) }
    factory { DiasporaRegionModel(get()) }
    // Also takes two dependencies resolved by type.
    factory { PaiementQrViewModel(get(), get()) }
    single { PayRepository(get()) }
    factory { PayViewModel(get()) }
    // The offline settlement queue is flushed at start and whenever the network comes back.
    single(createdAtStart = true) { OfflineOperationQueue(get()).also { it.watchNetwork() } }
}
