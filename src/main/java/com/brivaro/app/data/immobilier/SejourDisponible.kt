package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A short stay found by a search: the property's id, title, town and nightly price, its capacity, beds and amenities. */
@Serializable
data class SejourDisponible(
    val id: String,
    val titre: String? = null,
    val ville: String? = null,
    @SerialName("prix_nuit") val prixNuit: Double? = null,
    @SerialName("capacite_max") val capaciteMax: Int? = null,
    @SerialName("nombre_lits") val nombreLits: Int? = null,
    @SerialName("equipements_stay") val equipements: JsonElement? = null,
)
