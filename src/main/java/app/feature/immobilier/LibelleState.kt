package app.feature.immobilier

/** A name and its description as typed (up to 200 and 4000 characters). */
data class LibelleState(val nom: String = "", val description: String = "")
