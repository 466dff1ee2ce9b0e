package app.presentation

/** The notifications' model under the name the glue's notifications page uses. */
typealias NotificationService = feature.viewmodels.NotificationViewModel
