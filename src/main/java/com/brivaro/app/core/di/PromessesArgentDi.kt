package com.brivaro.app.core.di

import com.brivaro.app.data.argent.ArgentRemote
import com.brivaro.app.data.argent.OfflineWallet
import filestore.FileKeyValueStore
import java.io.File
import org.koin.core.module.Module
import org.koin.dsl.module
import appcontext.appContextOrNull
import network.NoOpStore

/**
 * Câblage Koin des promesses-argent. [OfflineWallet] reçoit un stockage sur
 * fichier si un contexte Android est disponible, sinon [NoOpStore].
 */
val promessesArgentModule: Module = module {
    single { ArgentRemote(get()) }
    // This is decided once, at first resolution. With an Android context, data goes under its
    // filesDir; otherwise NoOpStore is used.
    single { OfflineWallet(appContextOrNull()?.let { contexte -> FileKeyValueStore(File(contexte.filesDir, "porte-monnaie-hors-ligne")) } ?: NoOpStore) }
}
