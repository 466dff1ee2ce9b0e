package app.ui.screens

/**
 * The verifier's request, shown as a QR code ([CredentialStore.encodeVerificationRequest]): the
 * device that asks, the fields of the card it asks for, and its one-time [cle], which the holder's
 * answer signs so that it answers this request only.
 */
data class VerificationRequest(val appareil: String, val champs: List<String>, val cle: String)
