/*
 * Koin module for Android auth and storage: AuthManager2 is a singleton built from the app
 * context, DatabaseDriverFactory is a plain singleton, and the TokenManager object is resolved
 * eagerly when Koin starts so its lifecycle hook is in place before any activity runs.
 */
package com.brivaro.app.core.di

import android.content.Context
import android.net.ConnectivityManager
import com.brivaro.app.core.auth.AuthManager2
import com.brivaro.app.core.auth.AuthManagerImpl
import com.brivaro.app.core.storage.DatabaseDriverFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import token.TokenManager

val androidTokenManagerModule: Module = module {
    single<AuthManager2> {
        val context = androidContext()
        val hasConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) is ConnectivityManager
        AuthManagerImpl(context)
    }
    single { DatabaseDriverFactory() }

    // Registers the token manager for activity lifecycle callbacks only once
    single(createdAtStart = true) {
        val application = androidApplication()
        // The flag lives on the TokenManager object, not in Koin, so a second Koin start in the
        // same process skips re-registering the same callbacks.
        if (!TokenManager.registered) {
            TokenManager.registered = true
            application.registerActivityLifecycleCallbacks(TokenManager)
        }
        // Returns the object itself, so every get of this type yields that same instance.
        TokenManager
    }
}
