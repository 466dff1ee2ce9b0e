package app.feature.immobilier

/** The stays' and the visit requests' screen models, under the names the glue classes import. */
typealias SejoursViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel
typealias DemandesVisiteViewModel = com.brivaro.app.feature.immobilier.DemandesVisiteViewModel

/** My stays' state, under the name the stays' cards import. */
typealias SejoursState = com.brivaro.app.feature.immobilier.SejoursUiState
