package com.brivaro.app.domain.immobilier

/** The fields every listing has, as typed: title, tagline, description, price, place, rooms, contact. */
data class CommunsAnnonce(
    val titre: String? = null,
    val accroche: String = "",
    val description: String = "",
    val prixSaisi: String = "",
    val lieu: String = "",
    val nombreSalles: String = "",
    val contactNom: String = "",
    val contactTel: String = "",
    /** The point picked on the map, if any. */
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/** The listing's place as typed, or null when none is (the summary's « Lieu »). */
fun lieuEnMots(annonce: CommunsAnnonce): String? = annonce.lieu.trim().ifEmpty { null }
