package app.feature.immobilier

/** The stays' and the visit requests' screen models, under the names the glue classes import. */
typealias SejoursViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel
typealias DemandesVisiteViewModel = com.brivaro.app.feature.immobilier.DemandesVisiteViewModel
