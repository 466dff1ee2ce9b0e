package app.ui.screens

/** The steps of a document's check, in order, as `ActiviteControle.showStepIndicator` counts them. */
enum class ButtonShape { MRZ, PUCE, PHOTO, ENVOI }
