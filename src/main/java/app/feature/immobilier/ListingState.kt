package app.feature.immobilier

/**
 * The answer form of a stay's dispute: the text typed, whether it is being sent, why it was refused;
 * and the reading of the dispute's file: running, its error, the stay whose file was read.
 */
data class ListingState(
    val texte: String = "",
    val envoiEnCours: Boolean = false,
    val erreur: String? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val litigeSejourId: String? = null,
)
