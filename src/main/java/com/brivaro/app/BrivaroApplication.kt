package com.brivaro.app

import com.brivaro.app.feature.viewmodels.epargneFinanceModule
import android.app.Application
import app.auth.flow.authModule
import app.files.fichiersModule
import app.network.networkModule
import com.brivaro.app.core.di.androidTokenManagerModule
import com.brivaro.app.core.di.notificationsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import app.theme.themeModule
import app.marketplace.network.marcheModule

/** The Koin modules of the parts in the build, loaded at start; each part adds its own. */
val appModules: List<Module> = listOf(networkModule, androidTokenManagerModule, fichiersModule, themeModule, authModule, notificationsModule, com.brivaro.app.core.di.walletModule, com.brivaro.app.core.di.promessesArgentModule, epargneFinanceModule, marcheModule, com.brivaro.app.core.di.transportNatifModule, app.carte.carteModule, app.presentation.missionsModule, app.futuriste.assistantModule, app.immobilier.remote.immobilierModule, com.brivaro.app.core.di.adsNatifModule, com.brivaro.app.data.messaging.messagingModule, app.presentation.logisticsModule, app.presentation.santeModule, com.brivaro.app.core.di.negociationNatifModule, com.brivaro.app.core.di.agricultureNatifModule, app.feature.aujourdhui.aujourdhuiModule, com.brivaro.app.core.di.profilNatifModule)

/** Starts Koin with the app's modules, as [app.ui.callbacks.DispatchCallback] kind 0 sets it up. */
class BrivaroApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        globaux.AppGlobals.current = this
        // Robolectric makes a new Application per test in one JVM: a previous Koin is stopped first.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@BrivaroApplication)
            logger(KoinPlatformTools.defaultLogger(Level.ERROR))
            modules(appModules)
        }
    }
}
