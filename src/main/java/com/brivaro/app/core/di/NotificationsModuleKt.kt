package com.brivaro.app.core.di

import com.brivaro.app.data.repositories.NotificationsRepository
import feature.viewmodels.NotificationViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Notifications: one repository (its unread count is the badge every screen shows) and the view model. */
val notificationsModule: Module = module {
    single { NotificationsRepository(get()) }
    factory { NotificationViewModel(get()) }
}
