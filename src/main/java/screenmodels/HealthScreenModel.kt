package screenmodels

/** The Santé screens' model and its state, under the names the Santé lists use. */
typealias HealthScreenModel = app.presentation.SanteViewModel
typealias HealthUiState = app.presentation.ConsultationsState
