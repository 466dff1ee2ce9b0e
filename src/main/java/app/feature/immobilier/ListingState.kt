package app.feature.immobilier

/** The answer form of a stay's dispute: the text typed, whether it is being sent, why it was refused. */
data class ListingState(val texte: String = "", val envoiEnCours: Boolean = false, val erreur: String? = null)
