package com.brivaro.app.feature.immobilier

/** The offer form's model and target under the names the offer screen imports. */
typealias OffreVenteViewModel = app.feature.immobilier.FilterViewModel
typealias CibleOffreVente = app.feature.immobilier.OffreSubmitHandlerF
