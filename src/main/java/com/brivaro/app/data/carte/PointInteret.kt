package com.brivaro.app.data.carte

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Un point d'intérêt proche, tel que la carte le montre et le liste. */
@Serializable
data class PointInteret(
    val id: String,
    val nom: String,
    val categorie: String? = null,
    val latitude: Double,
    val longitude: Double,
    val zone: String? = null,
    val telephone: String? = null,
    @SerialName("gps_accuracy") val gpsAccuracy: Double? = null,
    @SerialName("note_globale") val noteGlobale: Double? = null,
)

/** Un lieu trouvé par la recherche. */
@Serializable
data class Lieu(
    val id: String,
    val nom: String,
    val categorie: String? = null,
    val latitude: Double,
    val longitude: Double,
    val adresse: String? = null,
) {
    val name: String get() = nom
}

/** Adresse d'un lieu, découpée. */
@Serializable
data class AdresseStructuree(
    val rue: String? = null,
    val quartier: String? = null,
    val ville: String? = null,
) {
    /** The address on one line, e.g. « Rue KA-020, Kaloum, Conakry »; null when nothing is known. */
    val texte: String? get() = listOfNotNull(rue, quartier, ville).joinToString(", ").ifEmpty { null }
}

/** Un lieu en GeoJSON (Feature d'une [CollectionLieux]). */
@Serializable
data class TraitLieu(
    val type: String = "Feature",
    val geometry: GeometriePoint = GeometriePoint(),
    val properties: LieuDetail = LieuDetail(),
)

/** Une rue en GeoJSON (Feature d'une [CollectionGeoJson]). */
@Serializable
data class TraitGeoJson(
    val type: String = "Feature",
    val geometry: GeometrieGeoJson = GeometrieGeoJson(),
    val properties: ProprietesRue = ProprietesRue(),
)

/** A search hit on the map (id and position), the place of the search results. */
typealias CarteItem = Lieu
