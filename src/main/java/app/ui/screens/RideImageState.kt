package app.ui.screens

/** A ride's picture as the ride page shows it (glue `SwitchComposableLambda` 16): what it shows, read aloud. */
class RideImageState(val description: String)

/** A field of the swap form (glue `SwitchComposableLambda` 18): its label and the text typed. */
class SwapFormState(val libelle: String, val valeur: String)
