package com.brivaro.app.feature.viewmodels

/** The offer request (an application with its proposed amount) is sent by the missions model, on the offer it has loaded. */
typealias OffreDemandeViewModel = app.presentation.MissionsViewModel
