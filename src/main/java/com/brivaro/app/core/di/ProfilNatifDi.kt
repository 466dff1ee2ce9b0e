package com.brivaro.app.core.di

import org.koin.core.module.Module
import app.presentation.GlobalSearchViewModel
import org.koin.dsl.module
import profil.ProfilDisplay
import profilapi.ProfilClient

/**
 * Câblage Koin du profil natif : le client en singleton, les deux
 * consommateurs en fabrique.
 */
val profilNatifModule: Module = module {
    // One ProfilClient is shared, while each display or search model request builds a new one.
    single { ProfilClient(get()) }
    factory { ProfilDisplay(get()) }
    factory { GlobalSearchViewModel(get(), get()) }
}
