package com.brivaro.app.data.booking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ressource réservable de l'établissement.
 */
@Serializable
data class RessourceBooking(
    val id: String,
    val libelle: String,
    val capacite: Int = 1,
    val regime: String? = null,
    @SerialName("presence_client") val presenceClient: Boolean = true,
    val fuseau: String? = null,
    @SerialName("code_adresse") val codeAdresse: String? = null,
)
