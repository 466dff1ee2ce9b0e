package app.ui.screens

/** The signature sheet's state: the message shown to the signer (the text to sign, then the outcome). */
data class SignatureState(val message: String? = null)
