/*
 * Registers the messaging, chat, feed and dashboard dependencies with Koin. Repositories, config
 * and clients are single instances shared app-wide, while screen and view models are factories
 * rebuilt on each request, with their arguments resolved by type.
 */
package com.brivaro.app.data.messaging

import app.messaging.screen.MessagingScreenModel
import app.chat.MessagingClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Messaging channels, Connect chat, the Fil and the marketing dashboard. */
val messagingModule = module {
    single { MessagerieRepository(get()) }
    single { MessagingConfig(get()) }
    factory { MessagingScreenModel(get(), get(), get()) }
    // androidContext() only resolves if Koin was started with an Android context.
    single { MessagingClient(get(), get(), get(), androidContext()) }
    single { fil.api.FilClientHolder(get()) }
    factory { app.feature.fil.FeedViewModel(get(), get()) }
    factory { app.fenveria.screens.CommunauteFicheViewModel(get()) }
    factory { com.brivaro.app.feature.influenceurs.InfluenceursViewModel(get()) }
    factory { app.presentation.CommunicationViewModel(get()) }
}
