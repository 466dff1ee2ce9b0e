package app.feature.immobilier

/** The stays', the visit requests' and a stay's fiche's screen models, under the names the glue classes import. */
typealias SejoursViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel
typealias DemandesVisiteViewModel = com.brivaro.app.feature.immobilier.DemandesVisiteViewModel
typealias SejourFicheViewModel = com.brivaro.app.feature.immobilier.FicheSejourViewModel
/** The listing's page model under the name the proposed description's glue gives it (`app.ui.screens.ActionReference` 20). */
typealias FicheBienScreenModel = DossierBienViewModel
/** The stay page's model under the names its PIN dialog and travellers' glue gives it (`app.ui.lambda.ScreenActionLambda` 13, 14). */
typealias DevisSejourViewModel = com.brivaro.app.feature.immobilier.FicheSejourViewModel
typealias ConfirmationSejourJob = com.brivaro.app.feature.immobilier.ConfirmationSejourJob
/** The acquisition file's model, under the name the file page's glue reads. */
typealias DossierViewModel = RelanceViewModel
/** The stay booking's model, under the name the booking page's glue reads (`load(id, force)`). */
typealias ReservationViewModel = com.brivaro.app.feature.immobilier.SejoursViewModel

/** My stays' state, under the name the stays' cards import. */
typealias SejoursState = com.brivaro.app.feature.immobilier.SejoursUiState
