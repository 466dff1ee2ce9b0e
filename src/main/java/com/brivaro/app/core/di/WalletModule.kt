package com.brivaro.app.core.di

import app.data.network.HttpApiClient
import app.data.network.RechargeApi
import app.data.network.WalletClient
import com.brivaro.app.feature.wallet.CarnetViewModel
import com.brivaro.app.feature.wallet.WalletViewModel
import org.koin.dsl.module

/** Wallet, payments and transfers (part P03). */
val walletModule = module {
    single { WalletClient(get()) }
    single { HttpApiClient(get()) }
    single { RechargeApi(get()) }
    factory { WalletViewModel(get()) }
    factory { CarnetViewModel(get()) }
}
