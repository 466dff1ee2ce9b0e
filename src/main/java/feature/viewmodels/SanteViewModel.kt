package feature.viewmodels

/** The Santé home's name for the health screen model. */
typealias SanteViewModel = app.presentation.SanteViewModel
