package com.brivaro.app.feature.viewmodels

/** The savings screen model, under the name the hub and creation screens give it. */
typealias EpargneViewModel = app.presentation.EpargneCreerState
