package app.ui.screens

/** The steps of an identity check, in order: document type, reason, scan, chip, selfie, sending, result. */
enum class ScanStep { TYPE, MOTIF, SCAN, PUCE, SELFIE, ENVOI, RESULTAT }
