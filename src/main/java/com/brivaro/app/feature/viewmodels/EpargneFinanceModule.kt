package com.brivaro.app.feature.viewmodels

import org.koin.dsl.module

/** Part P04 (savings, finance, money services): the screen models its screens inject. */
val epargneFinanceModule = module {
    factory { EpargneViewModel(get()) }
}
