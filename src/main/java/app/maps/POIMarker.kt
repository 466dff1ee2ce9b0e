package app.maps

/**
 * Un point d'intérêt à poser sur la carte : position, nom, catégorie, note
 * et couleur.
 */
data class POIMarker(
    val id: String,
    val lat: Double,
    val lon: Double,
    val nom: String,
    val categorie: String,
    val note: Float?,
    val iconeUrl: String? = null,
    val couleur: Long,
)
