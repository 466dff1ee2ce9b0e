package app.feature.immobilier

/** The stays', the visit requests' and a stay's fiche's screen models, under the names the glue classes import. */
typealias SejoursViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel
typealias DemandesVisiteViewModel = com.brivaro.app.feature.immobilier.DemandesVisiteViewModel
typealias SejourFicheViewModel = com.brivaro.app.feature.immobilier.FicheSejourViewModel
/** The acquisition file's model, under the name the file page's glue reads. */
typealias DossierViewModel = RelanceViewModel
/** The stay booking's model, under the name the booking page's glue reads (`load(id, force)`). */
typealias ReservationViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel

/** My stays' state, under the name the stays' cards import. */
typealias SejoursState = com.brivaro.app.feature.immobilier.SejoursUiState
