package app.ui.screens

/** An identity-app screen's error step, with the [message] it shows. */
data class WalletSecurityScreen(val message: String)
