package app.feature.aujourdhui

import org.koin.dsl.module

/** Le tableau de bord Aujourd'hui : son view model, sur les clients du portefeuille, du transport, du Marché, de l'épargne et de la messagerie. */
val aujourdhuiModule = module {
    factory { AujourdhuiClientViewModel(get(), get(), get(), get(), get()) }
}
