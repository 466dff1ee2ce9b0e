package com.brivaro.app.data.carte

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Détail complet d'un lieu avec ses repères
 */
@Serializable
data class LieuDetail(
    val id: String = "",
    val name: String = "",
    val type: String? = null,
    val subtype: String? = null,
    @SerialName("type_libelle") val typeLibelle: String? = null,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val address: String? = null,
    val phone: String? = null,
    val adresse: AdresseStructuree? = null,
    val reperes: List<RepereLieu> = emptyList(),
    @SerialName("code_lieu") val codeLieu: String? = null,
    @SerialName("mots_lieu") val motsLieu: String? = null,
    @SerialName("opening_hours") val horaires: String? = null,
    val rating: Double? = null,
    @SerialName("rating_count") val nombreAvis: Int = 0,
    val city: String? = null,
    val region: String? = null,
    val statut: String? = null
)
