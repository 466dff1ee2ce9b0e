package stockage

/** The identity app's store on this device, as the scanner names it. */
typealias Depot = app.ui.screens.CredentialStore
