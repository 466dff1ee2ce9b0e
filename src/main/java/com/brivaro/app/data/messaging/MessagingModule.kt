package com.brivaro.app.data.messaging

import app.messaging.screen.MessagingScreenModel
import org.koin.dsl.module

/** Messaging channels and Connect chat (part P14). */
val messagingModule = module {
    single { MessagerieRepository(get()) }
    single { MessagingConfig(get()) }
    factory { MessagingScreenModel(get(), get(), get()) }
}
