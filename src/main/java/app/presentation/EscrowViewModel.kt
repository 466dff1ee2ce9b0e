package app.presentation

/** The escrow screens' view model, under the package the dispute screens import it from. */
typealias EscrowViewModel = feature.viewmodels.EscrowViewModel
